package com.draretro.starcubeswarp.menu;

/**
 * Signs out first and closes the dialog afterwards.
 */
class SignOutYesListener extends com.badlogic.gdx.e.a.c.d {
	final MainMenu screen;

	SignOutYesListener(MainMenu call) {
		super();
		screen = call;
	}

	@Override
	public void b(com.badlogic.gdx.e.a.f event,
			float x, float y) {
		com.badlogic.gdx.g.a.c(getClass().getSimpleName(), "AA: YES clicked");

		screen.playClick();

		screen.platform.getPlayGames().trackScreen("Sign_Out");

		screen.platform.getPlayGames().signOut();
		screen.closeDialog();
	}
}
