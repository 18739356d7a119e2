package com.draretro.starcubeswarp.menu;

/**
 * Closes the current dialog without taking any other action.
 */
class OkButtonListener extends com.badlogic.gdx.e.a.c.d {
	final MainMenu screen;

	OkButtonListener(MainMenu call) {
		super();
		screen = call;
	}

	@Override
	public void b(com.badlogic.gdx.e.a.f event,
			float x, float y) {
		com.badlogic.gdx.g.a.c(getClass().getSimpleName(), "AA: OK clicked");

		screen.playClick();
		screen.closeDialog();
	}
}
