package com.draretro.starcubeswarp;

/**
 * Callback for an invitation lookup; it only logs the result status.
 */
class InvitationResultCallback implements com.google.android.gms.common.api.x {
	final PlayGamesActivity owner;

	InvitationResultCallback(PlayGamesActivity call) {
		owner = call;
	}

	public void onInvitationResult(com.google.android.gms.a.f result) {
		com.badlogic.gdx.g.a.c(getClass().getSimpleName(), "getInvitation:onResult:" + result.a());
	}

	@Override
	public void a(com.google.android.gms.common.api.w result) {
		// The cast assumes the API always delivers an invitation result here.
		onInvitationResult((com.google.android.gms.a.f) result);
	}

}
