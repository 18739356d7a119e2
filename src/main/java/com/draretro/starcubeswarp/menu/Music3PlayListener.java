package com.draretro.starcubeswarp.menu;

/**
 * Plays track 2.
 */
class Music3PlayListener extends com.badlogic.gdx.e.a.c.d {
	final MainMenu screen;

	Music3PlayListener(MainMenu call) {
		super();
		screen = call;
	}

	@Override
	public void b(com.badlogic.gdx.e.a.f event,
			float x, float y) {
		com.badlogic.gdx.g.a.c(getClass().getSimpleName(), "AA: music3playButton clicked");

		screen.playClick();

		screen.platform.getPlayGames().trackScreen("Abuot_Music3_play");

		screen.platform.playTrack(2);
	}
}
