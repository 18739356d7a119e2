package com.draretro.starcubeswarp.menu;

/**
 * Cancels sign-out by closing the dialog only.
 */
class SignOutNoListener extends com.badlogic.gdx.e.a.c.d {
	final MainMenu screen;

	SignOutNoListener(MainMenu call) {
		super();
		screen = call;
	}

	@Override
	public void b(com.badlogic.gdx.e.a.f event,
			float x, float y) {
		com.badlogic.gdx.g.a.c(getClass().getSimpleName(), "AA: NO clicked");

		screen.playClick();
		screen.closeDialog();
	}
}
