/*
 * Click handler that plays the click sound, reports a screen name through trackScreen, and opens
 * the privacy policy page through the platform service's openUrl.
 */
package com.draretro.starcubeswarp.menu;

class PrivacyButtonListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
	final MainMenu screen;

	PrivacyButtonListener(MainMenu menu) {
		super();
		screen = menu;
	}

	@Override
	public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event,
			float x, float y) {
		com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "AA: privacyButton clicked");

		screen.playClick();

		screen.platform.getServices().trackScreen("Settings_Privacy");

		screen.platform.getPlatformService().openUrl("http://www.developer.example/game/privacy.html");
	}
}
