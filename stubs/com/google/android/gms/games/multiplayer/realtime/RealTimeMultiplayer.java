// Stand-in for Play Games' RealTimeMultiplayer (Games.RealTimeMultiplayer): rooms and relayed messages; the other player's side and lost connections are played through the peer* and disconnectLocal calls.
package com.google.android.gms.games.multiplayer.realtime;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class RealTimeMultiplayer {
	private static final int NOT_SIGNED_IN = 4, INVITATION_GONE = 6004, SEND_FAILED = 7001, NOT_IN_ROOM = 7004;
	private static final int INVITED = Participant.STATUS_INVITED, JOINED = Participant.STATUS_JOINED;

	private final Map<String, Room> rooms = new HashMap<>();
	private final Map<String, Room> invitedTo = new HashMap<>();
	private Room current;
	private int tokens;

	// The local player's calls.

	/** The local player, the invitees and the auto-match places make the room. */
	public synchronized void create(GoogleApiClient client, RoomConfig config) {
		if (!client.isConnected()) {
			post(() -> config.updates.onRoomCreated(NOT_SIGNED_IN, null));
			return;
		}
		Room room = newRoom();
		room.config = config;
		room.localId = room.add(Games.Players.id, Games.Players.name, JOINED).getParticipantId();
		List<String> invited = new ArrayList<>();
		for (String playerId : config.invitees)
			invited.add(room.add(playerId, playerId, INVITED).getParticipantId());
		room.openSlots = config.autoMatch == null ? 0 : config.autoMatch.getInt("max_automatch_players");
		current = room;
		post(() -> config.updates.onRoomCreated(0, room));
		if (!invited.isEmpty())
			status(room, (RoomStatusUpdateListener s) -> s.onPeerInvitedToRoom(room, invited));
		if (room.openSlots > 0)
			status(room, (RoomStatusUpdateListener s) -> s.onRoomAutoMatching(room));
	}

	/** Accepts the invitation named in the config; its room's other players are there already. */
	public synchronized void join(GoogleApiClient client, RoomConfig config) {
		Room room = config.invitationId == null || Games.Invitations.take(config.invitationId) == null ? null
				: invitedTo.remove(config.invitationId);
		if (!client.isConnected() || room == null) {
			int code = client.isConnected() ? INVITATION_GONE : NOT_SIGNED_IN;
			post(() -> config.updates.onJoinedRoom(code, null));
			return;
		}
		room.config = config;
		room.set(room.get(room.localId).withStatus(JOINED));
		current = room;
		post(() -> config.updates.onJoinedRoom(0, room));
		List<String> peers = new ArrayList<>();
		for (Participant p : room.getParticipants())
			if (!p.getParticipantId().equals(room.localId) && p.getStatus() == JOINED)
				peers.add(p.getParticipantId());
		status(room, (RoomStatusUpdateListener s) -> s.onPeersConnected(room, peers));
		connectIfComplete(room);
	}

	/** The waiting-room screen; the caller answers it (RESULT_OK once the room is connected). */
	public Intent getWaitingRoomIntent(GoogleApiClient client, Room room, int minParticipantsToStart) {
		return new Intent("com.google.android.gms.games.SHOW_REAL_TIME_WAITING_ROOM").putExtra("room_id", room.getRoomId())
				.putExtra("min_participants_to_start", minParticipantsToStart);
	}

	/** The player-selection screen; its result carries "players" and the auto-match counts. */
	public Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers) {
		return new Intent("com.google.android.gms.games.SHOW_SELECT_OPPONENTS").putExtra("min_players", minPlayers)
				.putExtra("max_players", maxPlayers);
	}

	/** The callback gets 0, NOT_IN_ROOM (local player left or lost the room) or SEND_FAILED (recipient left or lost it). */
	public synchronized int sendReliableMessage(GoogleApiClient client, ReliableMessageSentCallback callback, byte[] data, String roomId, String recipient) {
		int token = ++tokens;
		int code = deliver(data, roomId, recipient);
		post(() -> callback.onRealTimeMessageSent(code, token, recipient));
		return token;
	}

	/** A token, or -1 when it cannot be delivered. */
	public synchronized int sendUnreliableMessage(GoogleApiClient client, byte[] data, String roomId, String recipient) {
		return deliver(data, roomId, recipient) == 0 ? ++tokens : -1;
	}

	/** The local player leaves; the listener hears it. */
	public synchronized void leave(GoogleApiClient client, RoomUpdateListener listener, String roomId) {
		Room room = rooms.get(roomId);
		if (room != null)
			room.set(room.get(room.localId).withStatus(Participant.STATUS_LEFT));
		post(() -> listener.onLeftRoom(0, roomId));
	}

	// The other player's side, played by the caller.

	/** A player invites the local player to a new room: the invitation reaches the inbox (and the listener). */
	public synchronized Invitation peerInvites(String inviterPlayerId) {
		Room room = newRoom();
		Participant inviter = room.add(inviterPlayerId, inviterPlayerId, JOINED);
		room.localId = room.add(Games.Players.id, Games.Players.name, INVITED).getParticipantId();
		Invitation invitation = new Invitation("inv_" + room.getRoomId(), inviter);
		invitedTo.put(invitation.getInvitationId(), room);
		Games.Invitations.add(invitation);
		return invitation;
	}

	/** A player joins the current room (an invitee, or into a free auto-match place); returns its participant id. */
	public synchronized String peerJoins(String playerId) {
		Room room = room();
		Participant p = room.player(playerId);
		if (p != null && p.getStatus() == INVITED)
			room.set(p = p.withStatus(JOINED));
		else if (p == null && room.openSlots > 0) {
			room.openSlots--;
			p = room.add(playerId, playerId, JOINED);
		} else
			throw new IllegalStateException("no place for " + playerId + " in " + room);
		String id = p.getParticipantId();
		List<String> ids = Collections.singletonList(id);
		status(room, (RoomStatusUpdateListener s) -> s.onPeerJoined(room, ids));
		status(room, (RoomStatusUpdateListener s) -> s.onPeersConnected(room, ids));
		status(room, (RoomStatusUpdateListener s) -> s.onP2PConnected(id));
		connectIfComplete(room);
		return id;
	}

	/** A participant of the current room sends bytes to the local player (lost if the local player left or lost the room). */
	public synchronized void peerSends(String participantId, byte[] data) {
		Room room = room();
		Participant p = room.get(participantId);
		if (p == null || p.getStatus() != JOINED || room.disconnected.contains(participantId))
			throw new IllegalStateException(participantId + " is not connected to " + room);
		RealTimeMessage message = new RealTimeMessage(participantId, data.clone());
		RealTimeMessageReceivedListener listener = room.config.messages;
		if (listener != null && !room.disconnected.contains(room.localId) && room.get(room.localId).getStatus() == JOINED)
			post(() -> listener.onRealTimeMessageReceived(message));
	}

	/** A participant leaves the current room. */
	public synchronized void peerLeaves(String participantId) {
		Room room = room();
		room.set(room.get(participantId).withStatus(Participant.STATUS_LEFT));
		status(room, (RoomStatusUpdateListener s) -> s.onPeerLeft(room, Collections.singletonList(participantId)));
	}

	/** A participant's connection to the current room breaks; the local player hears it at once. */
	public synchronized void peerDisconnects(String participantId) {
		Room room = room();
		room.disconnected.add(participantId);
		status(room, (RoomStatusUpdateListener s) -> s.onPeersDisconnected(room, Collections.singletonList(participantId)));
		status(room, (RoomStatusUpdateListener s) -> s.onP2PDisconnected(participantId));
	}

	/**
	 * The local player's connection to the current room breaks: its sends fail at once, and the room tells it
	 * (onDisconnectedFromRoom) after noticeMs of game time, unless it has left the room by then.
	 */
	public synchronized void disconnectLocal(long noticeMs) {
		Room room = room();
		room.disconnected.add(room.localId);
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			if (room.get(room.localId).getStatus() == JOINED)
				status(room, (RoomStatusUpdateListener s) -> s.onDisconnectedFromRoom(room));
		}, noticeMs);
	}

	/** What the local player sent to a participant of the current room since the last call, oldest first. */
	public synchronized List<byte[]> takeSent(String participantId) {
		List<byte[]> sent = room().sent.remove(participantId);
		return sent == null ? new ArrayList<>() : sent;
	}

	/** The room the local player last created or joined. */
	private synchronized Room room() {
		if (current == null)
			throw new IllegalStateException("no room yet");
		return current;
	}

	private Room newRoom() {
		Room room = new Room("room_" + (rooms.size() + 1));
		rooms.put(room.getRoomId(), room);
		return room;
	}

	private void connectIfComplete(Room room) {
		if (room.connected || room.waitsFor())
			return;
		room.connected = true;
		status(room, (RoomStatusUpdateListener s) -> s.onConnectedToRoom(room));
		post(() -> room.config.updates.onRoomConnected(0, room));
	}

	private int deliver(byte[] data, String roomId, String recipient) {
		Room room = rooms.get(roomId);
		if (room == null || room.get(room.localId).getStatus() != JOINED || room.disconnected.contains(room.localId))
			return NOT_IN_ROOM;
		Participant p = room.get(recipient);
		if (p == null || p.getStatus() != JOINED || room.disconnected.contains(recipient))
			return SEND_FAILED;
		room.sent.computeIfAbsent(recipient, key -> new ArrayList<>()).add(data.clone());
		return 0;
	}

	private static void status(Room room, Consumer<RoomStatusUpdateListener> call) {
		RoomStatusUpdateListener listener = room.config.status;
		if (listener != null)
			post(() -> call.accept(listener));
	}

	private static void post(Runnable r) {
		PendingResult.onMain(r);
	}

	/** Stand-in for RealTimeMultiplayer.ReliableMessageSentCallback. */
	public interface ReliableMessageSentCallback {
		void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
	}
}
