/*
 * Click handler that raises the scoreboard grid size by one, never above 8, and refreshes the menu
 * text only when it changed.
 */
package com.draretro.starcubeswarp.menu;

/**
 * Listens for the plus1 button event of the Main menu sub-screen.
 */
class GridSizeUpListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {

	final MainMenu screen;

	GridSizeUpListener(final MainMenu menu) {
		super();
		screen = menu;
	}

	@Override public void clicked(final com.badlogic.gdx.scenes.scene2d.InputEvent event,
	                        final float x,
	                        final float y) {
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "AA: plus1Button clicked");
		screen.onButtonClick();
		// Size and step are left alone, since a larger grid cannot put either of them above it.
		if (screen.menuScreen.scoreboard.getGridSize() < 8) {
			screen.menuScreen.scoreboard.setGridSize(screen.menuScreen.scoreboard.getGridSize() + 1);
			screen.updateSpecialText();
		}
	}

}
