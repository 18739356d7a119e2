/*
 * Click handler that lowers the scoreboard grid size by one, never below 5, and pulls size and
 * step down with it so neither ends above the new grid size.
 */
package com.draretro.starcubeswarp.menu;

/**
 * Listens for the minus1 button event of the Main menu sub-screen.
 */
class GridSizeDownListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {

	final MainMenu screen;

	GridSizeDownListener(final MainMenu menu) {
		super();
		screen = menu;
	}

	@Override public void clicked(final com.badlogic.gdx.scenes.scene2d.InputEvent event,
	                        final float x,
	                        final float y) {
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "AA: minus1Button clicked");
		screen.onButtonClick();
		if (screen.menuScreen.scoreboard.getGridSize() > 5) {
			screen.menuScreen.scoreboard.setGridSize(this.screen.menuScreen.scoreboard.getGridSize() - 1);
			// The grid shrinks by exactly one, so a single step down keeps a value that was at
			// most the old grid size within the new one; e.g. grid 7, size 7, step 4 becomes grid
			// 6, size 6, step 4.
			if (screen.menuScreen.scoreboard.getSize() > screen.menuScreen.scoreboard.getGridSize()) {
				screen.menuScreen.scoreboard.setSize(screen.menuScreen.scoreboard.getSize() - 1);
			}
			if (screen.menuScreen.scoreboard.getStep() > screen.menuScreen.scoreboard.getGridSize()) {
				screen.menuScreen.scoreboard.setStep(screen.menuScreen.scoreboard.getStep() - 1);
			}
			screen.updateSpecialText();
		}
	}

}
