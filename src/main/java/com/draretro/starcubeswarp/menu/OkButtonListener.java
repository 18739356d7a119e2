/*
 * Click handler that plays the click sound and closes the menu's open dialog, doing the same as
 * SignOutNoListener.
 */
package com.draretro.starcubeswarp.menu;

class OkButtonListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
	final MainMenu screen;

	OkButtonListener(MainMenu menu) {
		super();
		screen = menu;
	}

	@Override
	public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event,
			float x, float y) {
		com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "AA: OK clicked");

		screen.playClick();
		screen.closeDialog();
	}
}
