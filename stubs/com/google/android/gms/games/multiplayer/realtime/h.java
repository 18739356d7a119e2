// Stand-in for Play Games' RoomConfig.Builder (shrunk name realtime.h).
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

import java.util.ArrayList;

public final class h {
	final m updates;
	final ArrayList<String> invitees = new ArrayList<>();
	b messages;
	l status;
	String invitationId;
	Bundle autoMatch;

	h(m updates) {
		this.updates = updates;
	}

	/** addPlayersToInvite */
	public h a(ArrayList<String> playerIds) {
		if (playerIds != null)
			invitees.addAll(playerIds);
		return this;
	}

	/** setInvitationIdToAccept */
	public h a(String id) {
		invitationId = id;
		return this;
	}

	public h a(b listener) {
		messages = listener;
		return this;
	}

	public h a(l listener) {
		status = listener;
		return this;
	}

	public h a(Bundle criteria) {
		autoMatch = criteria;
		return this;
	}

	public f a() {
		return new f(this);
	}
}
