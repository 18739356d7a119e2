// Stand-in for Play Games' RoomStatusUpdateListener (shrunk name realtime.l).
package com.google.android.gms.games.multiplayer.realtime;

import java.util.List;

public interface l {
	/** onConnectedToRoom */
	void a(Room room);

	/** onDisconnectedFromRoom */
	void b(Room room);

	/** onRoomAutoMatching */
	void c(Room room);

	/** onRoomConnecting */
	void d(Room room);

	/** onPeerDeclined */
	void a(Room room, List participantIds);

	/** onPeerInvitedToRoom */
	void b(Room room, List participantIds);

	/** onPeerJoined */
	void c(Room room, List participantIds);

	/** onPeerLeft */
	void d(Room room, List participantIds);

	/** onPeersConnected */
	void e(Room room, List participantIds);

	/** onPeersDisconnected */
	void f(Room room, List participantIds);

	/** onP2PConnected */
	void e(String participantId);

	/** onP2PDisconnected */
	void f(String participantId);
}
