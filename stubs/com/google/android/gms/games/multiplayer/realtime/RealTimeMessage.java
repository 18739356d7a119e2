// Stand-in for Play Games' RealTimeMessage: bytes received from a participant.
package com.google.android.gms.games.multiplayer.realtime;

public final class RealTimeMessage {
	private final String sender;
	private final byte[] data;

	public RealTimeMessage(String sender, byte[] data) {
		this.sender = sender;
		this.data = data;
	}

	public String getSenderParticipantId() {
		return sender;
	}

	public byte[] getMessageData() {
		return data;
	}
}
