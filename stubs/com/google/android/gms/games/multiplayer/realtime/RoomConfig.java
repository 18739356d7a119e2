// Stand-in for Play Games' RoomConfig: the listeners, invitees, invitation and auto-match wish of a room.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Gathers a room's listeners, invitees, invitation id and auto-match criteria through a builder,
 * and build copies the invitee list into the config.
 */
public final class RoomConfig {
	final RoomUpdateListener updates;
	final RealTimeMessageReceivedListener messages;
	final RoomStatusUpdateListener status;
	final ArrayList<String> invitees;
	final String invitationId;
	final Bundle autoMatch;

	RoomConfig(Builder builder) {
		updates = builder.updates;
		messages = builder.messages;
		status = builder.status;
		invitees = new ArrayList<>(builder.invitees);
		invitationId = builder.invitationId;
		autoMatch = builder.autoMatch;
	}

	public static Bundle createAutoMatchCriteria(int minPlayers, int maxPlayers, long exclusiveMask) {
		Bundle criteria = new Bundle();
		criteria.putInt("min_automatch_players", minPlayers);
		criteria.putInt("max_automatch_players", maxPlayers);
		criteria.putLong("exclusive_bit_mask", exclusiveMask);
		return criteria;
	}

	public static Builder builder(RoomUpdateListener updates) {
		return new Builder(updates);
	}

	/** Stand-in for RoomConfig.Builder. */
	public static final class Builder {
		final RoomUpdateListener updates;
		final ArrayList<String> invitees = new ArrayList<>();
		RealTimeMessageReceivedListener messages;
		RoomStatusUpdateListener status;
		String invitationId;
		Bundle autoMatch;

		Builder(RoomUpdateListener updates) {
			this.updates = updates;
		}

		public Builder addPlayersToInvite(ArrayList<String> playerIds) {
			if (playerIds != null)
				invitees.addAll(playerIds);
			return this;
		}

		public Builder setInvitationIdToAccept(String id) {
			invitationId = id;
			return this;
		}

		public Builder setMessageReceivedListener(RealTimeMessageReceivedListener listener) {
			messages = listener;
			return this;
		}

		public Builder setRoomStatusUpdateListener(RoomStatusUpdateListener listener) {
			status = listener;
			return this;
		}

		public Builder setAutoMatchCriteria(Bundle criteria) {
			autoMatch = criteria;
			return this;
		}

		public RoomConfig build() {
			return new RoomConfig(this);
		}
	}
}
