// Stand-in for Play Games' RoomConfig (shrunk name realtime.f): the listeners, invitees, invitation and auto-match wish of a room.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

import java.util.ArrayList;

public final class f {
	final m updates;
	final b messages;
	final l status;
	final ArrayList<String> invitees;
	final String invitationId;
	final Bundle autoMatch;

	f(h builder) {
		updates = builder.updates;
		messages = builder.messages;
		status = builder.status;
		invitees = new ArrayList<>(builder.invitees);
		invitationId = builder.invitationId;
		autoMatch = builder.autoMatch;
	}

	/** createAutoMatchCriteria */
	public static Bundle a(int minPlayers, int maxPlayers, long exclusiveMask) {
		Bundle criteria = new Bundle();
		criteria.putInt("min_automatch_players", minPlayers);
		criteria.putInt("max_automatch_players", maxPlayers);
		criteria.putLong("exclusive_bit_mask", exclusiveMask);
		return criteria;
	}

	/** builder(roomUpdateListener) */
	public static h a(m updates) {
		return new h(updates);
	}
}
