package com.draretro.starcubeswarp.menu;

/**
 * Listens for the plus4 button event of the Main menu sub-screen.
 */
class Plus4Listener extends com.badlogic.gdx.e.a.c.d {

	final MainMenu screen;

	Plus4Listener(final MainMenu menu) {
		super();
		screen = menu;
	}

	/**
	 * Raises low by one while keeping it at or below both high and size.
	 */
	@Override public void b(final com.badlogic.gdx.e.a.f event,
	                        final float x,
	                        final float y) {
		com.badlogic.gdx.g.a.c(this.getClass().getSimpleName(), "AA: plus4Button clicked");
		screen.onButtonClick();
		// Low must stay strictly below high before the step, so low never passes high.
		if (screen.game3.camera.getStep() < screen.game3.camera.getSize() && screen.game3.camera.getStep() < screen.game3.camera.getMode()) {
			screen.game3.camera.setStep(screen.game3.camera.getStep() + 1);
			screen.updateStatsText();
		}
	}

}
