// Stand-in for Play Games' Room: a room's id and participants as the stand-in keeps them, who lost the connection, and what the local player sent.
package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room is a final class in this stub, unlike the Play Games interface, and its participant ids are
 * built as "p_" plus the running count, so the third participant added gets "p_3".
 */
public final class Room {
	private final String id;
	private final List<Participant> participants = new ArrayList<>();
	final Map<String, List<byte[]>> sent = new HashMap<>();
	final Set<String> disconnected = new HashSet<>();
	RoomConfig config;
	String localId;
	int openSlots;
	boolean connected;

	Room(String id) {
		this.id = id;
	}

	public String getRoomId() {
		return id;
	}

	public synchronized ArrayList<Participant> getParticipants() {
		return new ArrayList<>(participants);
	}

	public synchronized String getParticipantId(String playerId) {
		Participant p = player(playerId);
		return p == null ? null : p.getParticipantId();
	}

	synchronized Participant player(String playerId) {
		for (Participant p : participants)
			if (p.playerId.equals(playerId))
				return p;
		return null;
	}

	synchronized Participant get(String participantId) {
		for (Participant p : participants)
			if (p.getParticipantId().equals(participantId))
				return p;
		return null;
	}

	synchronized Participant add(String playerId, String name, int status) {
		Participant p = new Participant("p_" + (participants.size() + 1), playerId, name, status);
		participants.add(p);
		return p;
	}

	synchronized void set(Participant p) {
		participants.set(participants.indexOf(get(p.getParticipantId())), p);
	}

	synchronized boolean waitsFor() {
		for (Participant p : participants)
			if (p.getStatus() == Participant.STATUS_INVITED)
				return true;
		return openSlots > 0;
	}

	@Override
	public synchronized String toString() {
		return "Room{" + id + " " + participants + "}";
	}
}
