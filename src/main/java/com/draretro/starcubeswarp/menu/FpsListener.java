package com.draretro.starcubeswarp.menu;

import com.draretro.starcubeswarp.GameManager;

/**
 * Listens for the FPS button event of the Main menu sub-screen.
 */
class FpsListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {

	final MainMenu screen;

	private final com.badlogic.gdx.scenes.scene2d.ui.TextButton label;

	FpsListener(final MainMenu menu,
	            final com.badlogic.gdx.scenes.scene2d.ui.TextButton statusLabel) {
		super();
		screen = menu;
		label = statusLabel;
	}

	/**
	 * Toggles the GameManager.trackFrameTime flag; the label shows upper-case F when it is true and
	 * lower-case f when false.
	 */
	@Override public void clicked(final com.badlogic.gdx.scenes.scene2d.InputEvent event,
	                        final float x,
	                        final float y) {
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "AA: FPS clicked");
		screen.onButtonClick();
		// The flag is static, so it applies to every GameManager user, not just this menu.
		if (GameManager.trackFrameTime) {
			GameManager.trackFrameTime = false;
			label.setText("f");
		} else {
			GameManager.trackFrameTime = true;
			label.setText("F");
		}

	}

}
