/*
 * Click handler that lengthens the scoreboard's sequence by one, never above 6, and refreshes the
 * menu text only when the length actually changed.
 */
package com.draretro.starcubeswarp.menu;

/**
 * Listens for the plus2 button event of the Main menu sub-screen.
 */
class ColorsUpListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {

	final MainMenu screen;

	ColorsUpListener(final MainMenu menu) {
		super();
		screen = menu;
	}

	@Override public void clicked(final com.badlogic.gdx.scenes.scene2d.InputEvent event,
	                        final float x,
	                        final float y) {
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "AA: plus2Button clicked");
		screen.onButtonClick();
		// At length 6 onButtonClick still runs, but the length stays and updateSpecialText is
		// skipped; e.g. 5 becomes 6, then further clicks do nothing.
		if (screen.menuScreen.scoreboard.getSequenceLength() < 6) {
			screen.menuScreen.scoreboard.resizeSequence(screen.menuScreen.scoreboard.getSequenceLength() + 1);
			screen.updateSpecialText();
		}
	}

}
