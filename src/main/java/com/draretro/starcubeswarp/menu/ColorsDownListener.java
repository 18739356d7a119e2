/*
 * Click handler that shortens the scoreboard's sequence length by one, never below 3, and
 * refreshes the menu text only when the length actually changed.
 */
package com.draretro.starcubeswarp.menu;

/**
 * Listens for the minus2 button event of the Main menu sub-screen.
 */
class ColorsDownListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {

	final MainMenu screen;

	ColorsDownListener(final MainMenu menu) {
		super();
		screen = menu;
	}

	@Override public void clicked(final com.badlogic.gdx.scenes.scene2d.InputEvent event,
	                        final float x,
	                        final float y) {
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "AA: minus2Button clicked");
		screen.onButtonClick();
		// At length 3 onButtonClick still runs, but the length stays and updateSpecialText is
		// skipped; e.g. 4 becomes 3, then further clicks do nothing.
		if (screen.menuScreen.scoreboard.getSequenceLength() > 3) {
			screen.menuScreen.scoreboard.resizeSequence(screen.menuScreen.scoreboard.getSequenceLength() - 1);
			screen.updateSpecialText();
		}
	}

}
