/*
 * Click handler that raises the scoreboard difficulty by one, never above 5, and refreshes the
 * menu text only when the difficulty actually changed.
 */
package com.draretro.starcubeswarp.menu;

/**
 * Listens for the plus3 button event of the Main menu sub-screen.
 */
class DifficultyUpListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {

	final MainMenu screen;

	DifficultyUpListener(final MainMenu menu) {
		super();
		screen = menu;
	}

	@Override public void clicked(final com.badlogic.gdx.scenes.scene2d.InputEvent event,
	                        final float x,
	                        final float y) {
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "AA: plus3Button clicked");
		screen.onButtonClick();
		// Difficulty ceiling is 5: e.g. 4 becomes 5, and a click at 5 still calls onButtonClick
		// but changes nothing and skips updateSpecialText.
		if (screen.menuScreen.scoreboard.getDifficulty() < 5) {
			screen.menuScreen.scoreboard.setDifficulty(this.screen.menuScreen.scoreboard.getDifficulty() + 1);
			screen.updateSpecialText();
		}
	}

}
