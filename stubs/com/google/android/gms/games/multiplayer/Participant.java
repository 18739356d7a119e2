// Stand-in for Play Games' Participant: one player in a room (participant id, player id, name, status); immutable.
package com.google.android.gms.games.multiplayer;

/**
 * Defines only three of the status constants, where Play Games' Participant also has others, such
 * as declined.
 */
public final class Participant {
	public static final int STATUS_INVITED = 1;
	public static final int STATUS_JOINED = 2;
	public static final int STATUS_LEFT = 4;

	public final String playerId;
	private final String id, name;
	private final int status;

	public Participant(String id, String playerId, String name, int status) {
		this.id = id;
		this.playerId = playerId;
		this.name = name;
		this.status = status;
	}

	public Participant withStatus(int newStatus) {
		return new Participant(id, playerId, name, newStatus);
	}

	public String getParticipantId() {
		return id;
	}

	public int getStatus() {
		return status;
	}

	public String getDisplayName() {
		return name;
	}

	@Override
	public String toString() {
		return id + "(" + name + ", status " + status + ")";
	}
}
