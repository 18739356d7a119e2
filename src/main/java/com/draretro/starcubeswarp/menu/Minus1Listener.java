package com.draretro.starcubeswarp.menu;

/**
 * Listens for the minus1 button event of the Main menu sub-screen.
 */
class Minus1Listener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {

	final MainMenu screen;

	Minus1Listener(final MainMenu menu) {
		super();
		screen = menu;
	}

	/**
	 * Lowers size by one with 5 as the smallest result, then pulls high and low down so they stay
	 * within the new size.
	 */
	@Override public void clicked(final com.badlogic.gdx.scenes.scene2d.InputEvent event,
	                        final float x,
	                        final float y) {
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "AA: minus1Button clicked");
		screen.onButtonClick();
		if (screen.game3.scoreboard.getGridSize() > 5) {
			screen.game3.scoreboard.setGridSize(this.screen.game3.scoreboard.getGridSize() - 1);
			// Each bound drops by just one, which is enough when high and low were at most the old
			// size.
			if (screen.game3.scoreboard.getSize() > screen.game3.scoreboard.getGridSize()) {
				screen.game3.scoreboard.setSize(screen.game3.scoreboard.getSize() - 1);
			}
			if (screen.game3.scoreboard.getStep() > screen.game3.scoreboard.getGridSize()) {
				screen.game3.scoreboard.setStep(screen.game3.scoreboard.getStep() - 1);
			}
			screen.updateStatsText();
		}
	}

}
