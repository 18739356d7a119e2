package com.draretro.starcubeswarp.menu;

/**
 * Waits 0.3 seconds, then opens the rating flow.
 */
class RateButtonListener extends com.badlogic.gdx.e.a.c.d {
	final MainMenu screen;

	RateButtonListener(MainMenu call) {
		super();
		screen = call;
	}

	@Override
	public void b(com.badlogic.gdx.e.a.f event,
			float x, float y) {
		com.badlogic.gdx.g.a.c(getClass().getSimpleName(), "AA: RATE clicked");

		screen.playClick();

		screen.platform.getPlayGames().trackScreen("Rate");

		screen.root.a(
				com.badlogic.gdx.e.a.a.a.a(com.badlogic.gdx.e.a.a.a.d(0.3f),
						com.badlogic.gdx.e.a.a.a.a(new RateRunnable(this))));
	}
}
