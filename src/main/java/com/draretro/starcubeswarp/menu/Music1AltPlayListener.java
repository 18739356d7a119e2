package com.draretro.starcubeswarp.menu;

/**
 * Plays track 3 while tracking the same screen as Music1PlayListener.
 */
class Music1AltPlayListener extends com.badlogic.gdx.e.a.c.d {
	final MainMenu screen;

	Music1AltPlayListener(MainMenu call) {
		super();
		screen = call;
	}

	@Override
	public void b(com.badlogic.gdx.e.a.f event,
			float x, float y) {
		com.badlogic.gdx.g.a.c(getClass().getSimpleName(), "AA: music1playButton clicked");

		screen.playClick();

		screen.platform.getPlayGames().trackScreen("Abuot_Music1_play");

		screen.platform.playTrack(3);
	}
}
