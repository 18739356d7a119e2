// Stand-in for Play Games' RealTimeMessage: bytes received from a participant.
package com.google.android.gms.games.multiplayer.realtime;

public final class RealTimeMessage {
	private final String sender;
	private final byte[] data;

	public RealTimeMessage(String sender, byte[] data) {
		this.sender = sender;
		this.data = data;
	}

	/** getSenderParticipantId */
	public String a() {
		return sender;
	}

	/** getMessageData */
	public byte[] b() {
		return data;
	}
}
