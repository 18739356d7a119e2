package com.draretro.starcubeswarp.menu;

/**
 * Listens for the Debug button event of the Main menu sub-screen.
 */
class DebugListener extends com.badlogic.gdx.e.a.c.d {

	final MainMenu screen;

	private final com.badlogic.gdx.e.a.b.y label;

	DebugListener(final MainMenu menu,
	              final com.badlogic.gdx.e.a.b.y statusLabel) {
		super();
		screen = menu;
		label = statusLabel;
	}

	/**
	 * Cycles the mode 0 to 1, any of 1 to 5 to 6, and above 5 back to 0, updating the label each
	 * time.
	 */
	@Override public void b(final com.badlogic.gdx.e.a.f event,
	                        final float x,
	                        final float y) {
		com.badlogic.gdx.g.a.c(this.getClass().getSimpleName(), "AA: Debug clicked");
		screen.onButtonClick();
		// Modes below zero match no branch, so the click changes nothing.
		if (screen.game3.camera.getDifficulty() >= 1 && screen.game3.camera.getDifficulty() <= 5) {
			this.screen.game3.camera.setDifficulty(6);
			label.a("2P");
			screen.updateStatsText();
		} else if (screen.game3.camera.getDifficulty() > 5) {
			this.screen.game3.camera.setDifficulty(0);
			label.a("0P");
			screen.updateStatsText();
		} else if (screen.game3.camera.getDifficulty() == 0) {
			this.screen.game3.camera.setDifficulty(1);
			label.a("1P");
			screen.updateStatsText();
		}
	}

}
