// Stand-in for Play Games' RealTimeMultiplayer.ReliableMessageSentCallback (shrunk name realtime.d).
package com.google.android.gms.games.multiplayer.realtime;

public interface d {
	/** onRealTimeMessageSent(status, token, recipient) */
	void a(int statusCode, int tokenId, String recipientParticipantId);
}
