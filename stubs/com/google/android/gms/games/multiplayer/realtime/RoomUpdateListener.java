// Stand-in for Play Games' RoomUpdateListener.
package com.google.android.gms.games.multiplayer.realtime;

/**
 * Reports room results with status codes.
 */
public interface RoomUpdateListener {
	void onJoinedRoom(int statusCode, Room room);

	void onLeftRoom(int statusCode, String roomId);

	void onRoomConnected(int statusCode, Room room);

	void onRoomCreated(int statusCode, Room room);
}
