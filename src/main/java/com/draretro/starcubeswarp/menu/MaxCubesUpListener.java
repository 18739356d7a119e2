/*
 * Click handler that raises the scoreboard size by one, capped at the grid size, and refreshes the
 * menu text only on a change.
 */
package com.draretro.starcubeswarp.menu;

/**
 * Listens for the plus5 button event of the Main menu sub-screen.
 */
class MaxCubesUpListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {

	final MainMenu screen;

	MaxCubesUpListener(final MainMenu menu) {
		super();
		screen = menu;
	}

	@Override public void clicked(final com.badlogic.gdx.scenes.scene2d.InputEvent event,
	                        final float x,
	                        final float y) {
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "AA: plus5Button clicked");
		screen.onButtonClick();
		// E.g. with grid size 6, size 5 goes to 6, and further clicks leave it at 6.
		if (screen.menuScreen.scoreboard.getSize() < screen.menuScreen.scoreboard.getGridSize()) {
			screen.menuScreen.scoreboard.setSize(screen.menuScreen.scoreboard.getSize() + 1);
			screen.updateSpecialText();
		}
	}

}
