/*
 * Confirms sign-out: plays the click sound, reports a screen name through trackScreen, asks the
 * platform services to sign out, and only after signOut returns closes the dialog.
 */
package com.draretro.starcubeswarp.menu;

class SignOutYesListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
	final MainMenu screen;

	SignOutYesListener(MainMenu menu) {
		super();
		screen = menu;
	}

	@Override
	public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event,
			float x, float y) {
		com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "AA: YES clicked");

		screen.playClick();

		screen.platform.getServices().trackScreen("Sign_Out");

		screen.platform.getServices().signOut();
		screen.closeDialog();
	}
}
