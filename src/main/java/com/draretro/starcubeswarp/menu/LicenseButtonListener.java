/*
 * Click handler that plays the click sound, reports a screen name through trackScreen and then
 * opens the music license page through the platform service's openUrl.
 */
package com.draretro.starcubeswarp.menu;

class LicenseButtonListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
	final MainMenu screen;

	LicenseButtonListener(MainMenu menu) {
		super();
		screen = menu;
	}

	@Override
	public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event,
			float x, float y) {
		com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "AA: licenseButton clicked");

		screen.playClick();

		screen.platform.getServices().trackScreen("About_Music_License");

		screen.platform.getPlatformService().openUrl("http://creativecommons.org/licenses/by/3.0/");
	}
}
