/*
 * Click handler that lowers the scoreboard step by one, never below 1, refreshing the menu text
 * only when it changes.
 */
package com.draretro.starcubeswarp.menu;

/**
 * Listens for the minus4 button event of the Main menu sub-screen.
 */
class MinCubesDownListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {

	final MainMenu screen;

	MinCubesDownListener(final MainMenu menu) {
		super();
		screen = menu;
	}

	@Override public void clicked(final com.badlogic.gdx.scenes.scene2d.InputEvent event,
	                        final float x,
	                        final float y) {
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "AA: minus4Button clicked");
		screen.onButtonClick();
		// Lowering step cannot break its caps by size or grid size, so only the floor of 1 is
		// checked.
		if (screen.menuScreen.scoreboard.getStep() > 1) {
			screen.menuScreen.scoreboard.setStep(screen.menuScreen.scoreboard.getStep() - 1);
			screen.updateSpecialText();
		}
	}

}
