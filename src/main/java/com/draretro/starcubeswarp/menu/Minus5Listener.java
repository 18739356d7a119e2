package com.draretro.starcubeswarp.menu;

/**
 * Listens for the minus5 button event of the Main menu sub-screen.
 */
class Minus5Listener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {

	final MainMenu screen;

	Minus5Listener(final MainMenu menu) {
		super();
		screen = menu;
	}

	/**
	 * Lowers high by one while keeping it at or above low and at least 1.
	 */
	@Override public void clicked(final com.badlogic.gdx.scenes.scene2d.InputEvent event,
	                        final float x,
	                        final float y) {
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "AA: minus5Button clicked");
		screen.onButtonClick();
		// Both bounds must hold, so high never falls below low and never below 1.
		if (screen.game3.scoreboard.getSize() > screen.game3.scoreboard.getStep() && screen.game3.scoreboard.getSize() > 1) {
			screen.game3.scoreboard.setSize(screen.game3.scoreboard.getSize() - 1);
			screen.updateStatsText();
		}
	}

}
