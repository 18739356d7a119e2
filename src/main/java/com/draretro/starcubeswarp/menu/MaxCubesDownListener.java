/*
 * Click handler that lowers the scoreboard size by one while it is above both step and 1, so size
 * never drops below step, and refreshes the menu text only on a change.
 */
package com.draretro.starcubeswarp.menu;

/**
 * Listens for the minus5 button event of the Main menu sub-screen.
 */
class MaxCubesDownListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {

	final MainMenu screen;

	MaxCubesDownListener(final MainMenu menu) {
		super();
		screen = menu;
	}

	@Override public void clicked(final com.badlogic.gdx.scenes.scene2d.InputEvent event,
	                        final float x,
	                        final float y) {
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "AA: minus5Button clicked");
		screen.onButtonClick();
		// E.g. size 4, step 3 becomes 3; the next click is refused because size now equals step.
		if (screen.menuScreen.scoreboard.getSize() > screen.menuScreen.scoreboard.getStep() && screen.menuScreen.scoreboard.getSize() > 1) {
			screen.menuScreen.scoreboard.setSize(screen.menuScreen.scoreboard.getSize() - 1);
			screen.updateSpecialText();
		}
	}

}
