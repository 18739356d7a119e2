package com.draretro.starcubeswarp.menu;

/**
 * Listens for the plus2 button event of the Main menu sub-screen.
 */
class Plus2Listener extends com.badlogic.gdx.e.a.c.d {

	final MainMenu screen;

	Plus2Listener(final MainMenu menu) {
		super();
		screen = menu;
	}

	/**
	 * Raises count by one, with 6 as the largest value it can reach.
	 */
	@Override public void b(final com.badlogic.gdx.e.a.f event,
	                        final float x,
	                        final float y) {
		com.badlogic.gdx.g.a.c(this.getClass().getSimpleName(), "AA: plus2Button clicked");
		screen.onButtonClick();
		// At 6 or above the click changes nothing and the stats text is not refreshed.
		if (screen.game3.camera.getSequenceLength() < 6) {
			screen.game3.camera.resizeSequence(screen.game3.camera.getSequenceLength() + 1);
			screen.updateStatsText();
		}
	}

}
