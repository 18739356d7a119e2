/*
 * Click handler that plays the click sound, reports a screen name through trackScreen, and then
 * calls the menu's buildCloudSeedCredits to build that credits content.
 */
package com.draretro.starcubeswarp.menu;

class Music1ButtonListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
	final MainMenu screen;

	Music1ButtonListener(MainMenu menu) {
		super();
		screen = menu;
	}

	@Override
	public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event,
			float x, float y) {
		com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "AA: music1Button clicked");

		screen.playClick();

		screen.platform.getServices().trackScreen("Abuot_Music1");

		screen.buildCloudSeedCredits();
	}
}
