/*
 * Receives the result of an app-invite invitation lookup from Google Play services and logs its
 * status through libGDX. It keeps the owning activity in a field.
 */
package com.draretro.starcubeswarp;

class InvitationResultCallback implements com.google.android.gms.common.api.ResultCallback {
	final PlayGamesActivity owner;

	InvitationResultCallback(PlayGamesActivity owner) {
		this.owner = owner;
	}

	public void onInvitationResult(com.google.android.gms.appinvite.AppInviteInvitationResult result) {
		com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "getInvitation:onResult:" + result.getStatus());
	}

	@Override
	public void onResult(com.google.android.gms.common.api.Result result) {
		// The generic callback casts to the invitation result type, so a result of any other type
		// throws ClassCastException here.
		onInvitationResult((com.google.android.gms.appinvite.AppInviteInvitationResult) result);
	}

}
