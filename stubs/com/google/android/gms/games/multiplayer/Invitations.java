// Stand-in for Play Games' Invitations API (Games.Invitations): the local player's inbox; new invitations reach the registered listener.
package com.google.android.gms.games.multiplayer;

import android.content.Intent;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

public final class Invitations {
	private final List<Invitation> inbox = new ArrayList<>();
	private GoogleApiClient client;
	private OnInvitationReceivedListener listener;

	/** The inbox screen, listing the pending invitations; its result carries the chosen one as "invitation". */
	public synchronized Intent getInvitationInboxIntent(GoogleApiClient c) {
		return new Intent("com.google.android.gms.games.SHOW_INVITATIONS").putParcelableArrayListExtra("invitations",
				new ArrayList<>(inbox));
	}

	public synchronized void registerInvitationListener(GoogleApiClient c, OnInvitationReceivedListener l) {
		client = c;
		listener = l;
	}

	/** An invitation arrives: kept in the inbox, and told to the listener while its client is connected. */
	public synchronized void add(Invitation invitation) {
		inbox.add(invitation);
		final OnInvitationReceivedListener l = listener;
		if (l != null && client.isConnected())
			PendingResult.onMain(() -> l.onInvitationReceived(invitation));
	}

	/** Removes an invitation from the inbox (accepting it does this); null if it is not there. */
	public synchronized Invitation take(String invitationId) {
		for (Invitation invitation : inbox)
			if (invitation.getInvitationId().equals(invitationId)) {
				inbox.remove(invitation);
				return invitation;
			}
		return null;
	}
}
