// Stand-in for Play Games' Invitations API (Games.k): the local player's inbox; new invitations reach the registered listener.
package com.google.android.gms.games.multiplayer;

import android.content.Intent;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.n;

import java.util.ArrayList;
import java.util.List;

public final class Invitations {
	private final List<Invitation> inbox = new ArrayList<>();
	private n client;
	private f listener;

	/** The inbox screen, listing the pending invitations; its result carries the chosen one as "invitation". */
	public synchronized Intent a(n c) {
		return new Intent("com.google.android.gms.games.SHOW_INVITATIONS").putParcelableArrayListExtra("invitations",
				new ArrayList<>(inbox));
	}

	/** registerInvitationListener */
	public synchronized void a(n c, f l) {
		client = c;
		listener = l;
	}

	/** An invitation arrives: kept in the inbox, and told to the listener while its client is connected. */
	public synchronized void add(Invitation invitation) {
		inbox.add(invitation);
		final f l = listener;
		if (l != null && client.d())
			PendingResult.onMain(() -> l.a(invitation));
	}

	/** Removes an invitation from the inbox (accepting it does this); null if it is not there. */
	public synchronized Invitation take(String invitationId) {
		for (Invitation invitation : inbox)
			if (invitation.e().equals(invitationId)) {
				inbox.remove(invitation);
				return invitation;
			}
		return null;
	}
}
