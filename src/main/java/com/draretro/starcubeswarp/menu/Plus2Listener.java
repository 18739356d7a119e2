package com.draretro.starcubeswarp.menu;

/**
 * Listens for the plus2 button event of the Main menu sub-screen.
 */
class Plus2Listener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {

	final MainMenu screen;

	Plus2Listener(final MainMenu menu) {
		super();
		screen = menu;
	}

	/**
	 * Raises count by one, with 6 as the largest value it can reach.
	 */
	@Override public void clicked(final com.badlogic.gdx.scenes.scene2d.InputEvent event,
	                        final float x,
	                        final float y) {
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "AA: plus2Button clicked");
		screen.onButtonClick();
		// At 6 or above the click changes nothing and the stats text is not refreshed.
		if (screen.game3.scoreboard.getSequenceLength() < 6) {
			screen.game3.scoreboard.resizeSequence(screen.game3.scoreboard.getSequenceLength() + 1);
			screen.updateStatsText();
		}
	}

}
