/*
 * Cycles the scoreboard difficulty each time the Debug button is clicked, writing a player-count
 * label on the button and refreshing the special text.
 */
package com.draretro.starcubeswarp.menu;

/**
 * Listens for the Debug button event of the Main menu sub-screen.
 */
class DebugListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {

	final MainMenu screen;

	/**
	 * The button whose text is rewritten to show the chosen setting.
	 */
	private final com.badlogic.gdx.scenes.scene2d.ui.TextButton label;

	DebugListener(final MainMenu menu,
	              final com.badlogic.gdx.scenes.scene2d.ui.TextButton statusLabel) {
		super();
		screen = menu;
		label = statusLabel;
	}

	@Override public void clicked(final com.badlogic.gdx.scenes.scene2d.InputEvent event,
	                        final float x,
	                        final float y) {
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "AA: Debug clicked");
		screen.onButtonClick();
		// The order of the tests gives the cycle 0 to 1, any of 1 through 5 to 6, and above 5 back
		// to 0. For example, a difficulty of 3 becomes 6 with the label 2P.
		if (screen.menuScreen.scoreboard.getDifficulty() >= 1 && screen.menuScreen.scoreboard.getDifficulty() <= 5) {
			this.screen.menuScreen.scoreboard.setDifficulty(6);
			label.setText("2P");
			screen.updateSpecialText();
		} else if (screen.menuScreen.scoreboard.getDifficulty() > 5) {
			this.screen.menuScreen.scoreboard.setDifficulty(0);
			label.setText("0P");
			screen.updateSpecialText();
		} else if (screen.menuScreen.scoreboard.getDifficulty() == 0) {
			this.screen.menuScreen.scoreboard.setDifficulty(1);
			label.setText("1P");
			screen.updateSpecialText();
		}
	}

}
