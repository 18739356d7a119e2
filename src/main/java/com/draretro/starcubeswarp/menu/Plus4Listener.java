package com.draretro.starcubeswarp.menu;

/**
 * Listens for the plus4 button event of the Main menu sub-screen.
 */
class Plus4Listener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {

	final MainMenu screen;

	Plus4Listener(final MainMenu menu) {
		super();
		screen = menu;
	}

	/**
	 * Raises low by one while keeping it at or below both high and size.
	 */
	@Override public void clicked(final com.badlogic.gdx.scenes.scene2d.InputEvent event,
	                        final float x,
	                        final float y) {
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "AA: plus4Button clicked");
		screen.onButtonClick();
		// Low must stay strictly below high before the step, so low never passes high.
		if (screen.game3.scoreboard.getStep() < screen.game3.scoreboard.getSize() && screen.game3.scoreboard.getStep() < screen.game3.scoreboard.getGridSize()) {
			screen.game3.scoreboard.setStep(screen.game3.scoreboard.getStep() + 1);
			screen.updateStatsText();
		}
	}

}
