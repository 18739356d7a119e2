package com.draretro.starcubeswarp.menu;

/**
 * Listens for the minus3 button event of the Main menu sub-screen.
 */
class Minus3Listener extends com.badlogic.gdx.e.a.c.d {

	final MainMenu screen;

	Minus3Listener(final MainMenu menu) {
		super();
		screen = menu;
	}

	/**
	 * Lowers mode by one, with 1 as the smallest value it can reach.
	 */
	@Override public void b(final com.badlogic.gdx.e.a.f event,
	                        final float x,
	                        final float y) {
		com.badlogic.gdx.g.a.c(this.getClass().getSimpleName(), "AA: minus3Button clicked");
		screen.onButtonClick();
		// Mode 0 and mode 1 are both left unchanged, so this button never reaches 0.
		if (screen.game3.camera.getDifficulty() > 1) {
			screen.game3.camera.setDifficulty(this.screen.game3.camera.getDifficulty() - 1);
			screen.updateStatsText();
		}
	}

}
