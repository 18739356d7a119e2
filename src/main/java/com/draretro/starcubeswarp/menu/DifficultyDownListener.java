/*
 * Click handler that lowers the scoreboard difficulty by one, never below 1, and refreshes the
 * menu text only when the difficulty actually changed.
 */
package com.draretro.starcubeswarp.menu;

/**
 * Listens for the minus3 button event of the Main menu sub-screen.
 */
class DifficultyDownListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {

	final MainMenu screen;

	DifficultyDownListener(final MainMenu menu) {
		super();
		screen = menu;
	}

	@Override public void clicked(final com.badlogic.gdx.scenes.scene2d.InputEvent event,
	                        final float x,
	                        final float y) {
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "AA: minus3Button clicked");
		screen.onButtonClick();
		// Difficulty floor is 1: e.g. 2 becomes 1, and a click at 1 still calls onButtonClick but
		// changes nothing and skips updateSpecialText.
		if (screen.menuScreen.scoreboard.getDifficulty() > 1) {
			screen.menuScreen.scoreboard.setDifficulty(this.screen.menuScreen.scoreboard.getDifficulty() - 1);
			screen.updateSpecialText();
		}
	}

}
