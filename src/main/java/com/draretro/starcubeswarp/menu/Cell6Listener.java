package com.draretro.starcubeswarp.menu;

/**
 * Listens for the sixth cell button; its log text says level2.
 */
class Cell6Listener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {

	final MainMenu screen;

	Cell6Listener(final MainMenu menu) {
		super();
		screen = menu;
	}

	/**
	 * Starts cell 6 of the selected level.
	 */
	@Override public void clicked(final com.badlogic.gdx.scenes.scene2d.InputEvent event,
	                        final float x,
	                        final float y) {
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "AA: level2Button clicked");
		// Here onButtonClick is called, where the other cell buttons call playClickSound.
		screen.onButtonClick();
		screen.showSignInPrompt(6);
	}

}
