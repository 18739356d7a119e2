// Stand-in for Play Games' OnInvitationReceivedListener (shrunk name games.multiplayer.f).
package com.google.android.gms.games.multiplayer;

public interface f {
	/** onInvitationReceived */
	void a(Invitation invitation);

	/** onInvitationRemoved */
	void g(String invitationId);
}
