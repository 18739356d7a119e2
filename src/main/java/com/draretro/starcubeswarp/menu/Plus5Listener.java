package com.draretro.starcubeswarp.menu;

/**
 * Listens for the plus5 button event of the Main menu sub-screen.
 */
class Plus5Listener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {

	final MainMenu screen;

	Plus5Listener(final MainMenu menu) {
		super();
		screen = menu;
	}

	/**
	 * Raises high by one, with the current size as the largest value it can reach.
	 */
	@Override public void clicked(final com.badlogic.gdx.scenes.scene2d.InputEvent event,
	                        final float x,
	                        final float y) {
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "AA: plus5Button clicked");
		screen.onButtonClick();
		// The check uses size, so high stays at or below size.
		if (screen.game3.scoreboard.getSize() < screen.game3.scoreboard.getGridSize()) {
			screen.game3.scoreboard.setSize(screen.game3.scoreboard.getSize() + 1);
			screen.updateStatsText();
		}
	}

}
