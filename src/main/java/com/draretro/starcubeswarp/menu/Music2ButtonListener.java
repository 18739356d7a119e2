package com.draretro.starcubeswarp.menu;

/**
 * Opens the credits for the second music track.
 */
class Music2ButtonListener extends com.badlogic.gdx.e.a.c.d {
	final MainMenu screen;

	Music2ButtonListener(MainMenu call) {
		super();
		screen = call;
	}

	@Override
	public void b(com.badlogic.gdx.e.a.f event,
			float x, float y) {
		com.badlogic.gdx.g.a.c(getClass().getSimpleName(), "AA: music2Button clicked");

		screen.playClick();

		screen.platform.getPlayGames().trackScreen("Abuot_Music2");

		screen.buildZeropageCredits();
	}
}
