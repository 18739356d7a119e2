/*
 * Click handler that raises the scoreboard step by one while it stays within size and grid size,
 * refreshing the menu text only on a change.
 */
package com.draretro.starcubeswarp.menu;

/**
 * Listens for the plus4 button event of the Main menu sub-screen.
 */
class MinCubesUpListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {

	final MainMenu screen;

	MinCubesUpListener(final MainMenu menu) {
		super();
		screen = menu;
	}

	@Override public void clicked(final com.badlogic.gdx.scenes.scene2d.InputEvent event,
	                        final float x,
	                        final float y) {
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "AA: plus4Button clicked");
		screen.onButtonClick();
		// Step must be below both size and grid size before the increment, so afterwards it is at
		// most the smaller of the two; e.g. size 5, grid 7, step 5 refuses the click.
		if (screen.menuScreen.scoreboard.getStep() < screen.menuScreen.scoreboard.getSize() && screen.menuScreen.scoreboard.getStep() < screen.menuScreen.scoreboard.getGridSize()) {
			screen.menuScreen.scoreboard.setStep(screen.menuScreen.scoreboard.getStep() + 1);
			screen.updateSpecialText();
		}
	}

}
