package com.draretro.starcubeswarp.menu;

/**
 * Plays track 1.
 */
class Music1PlayListener extends com.badlogic.gdx.e.a.c.d {
	final MainMenu screen;

	Music1PlayListener(MainMenu call) {
		super();
		screen = call;
	}

	@Override
	public void b(com.badlogic.gdx.e.a.f event,
			float x, float y) {
		com.badlogic.gdx.g.a.c(getClass().getSimpleName(), "AA: music1playButton clicked");

		screen.playClick();

		screen.platform.getPlayGames().trackScreen("Abuot_Music1_play");

		screen.platform.playTrack(1);
	}
}
