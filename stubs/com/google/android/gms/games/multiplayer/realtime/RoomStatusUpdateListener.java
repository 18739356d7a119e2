// Stand-in for Play Games' RoomStatusUpdateListener.
package com.google.android.gms.games.multiplayer.realtime;

import java.util.List;

/**
 * The peer callbacks take raw Lists here, where Play Games types them as List<String>.
 */
public interface RoomStatusUpdateListener {
	void onConnectedToRoom(Room room);

	void onDisconnectedFromRoom(Room room);

	void onRoomAutoMatching(Room room);

	void onRoomConnecting(Room room);

	void onPeerDeclined(Room room, List participantIds);

	void onPeerInvitedToRoom(Room room, List participantIds);

	void onPeerJoined(Room room, List participantIds);

	void onPeerLeft(Room room, List participantIds);

	void onPeersConnected(Room room, List participantIds);

	void onPeersDisconnected(Room room, List participantIds);

	void onP2PConnected(String participantId);

	void onP2PDisconnected(String participantId);
}
