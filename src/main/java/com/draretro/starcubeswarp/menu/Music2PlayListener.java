package com.draretro.starcubeswarp.menu;

/**
 * Plays track 0 while tracking it as Music2.
 */
class Music2PlayListener extends com.badlogic.gdx.e.a.c.d {
	final MainMenu screen;

	Music2PlayListener(MainMenu call) {
		super();
		screen = call;
	}

	@Override
	public void b(com.badlogic.gdx.e.a.f event,
			float x, float y) {
		com.badlogic.gdx.g.a.c(getClass().getSimpleName(), "AA: music2playButton clicked");

		screen.playClick();

		screen.platform.getPlayGames().trackScreen("Abuot_Music2_play");

		screen.platform.playTrack(0);
	}
}
