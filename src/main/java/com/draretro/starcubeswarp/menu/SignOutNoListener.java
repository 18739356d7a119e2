/*
 * Declines sign-out: plays the click sound and closes the dialog without calling any sign-in
 * service, matching OkButtonListener.
 */
package com.draretro.starcubeswarp.menu;

class SignOutNoListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
	final MainMenu screen;

	SignOutNoListener(MainMenu menu) {
		super();
		screen = menu;
	}

	@Override
	public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event,
			float x, float y) {
		com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "AA: NO clicked");

		screen.playClick();
		screen.closeDialog();
	}
}
