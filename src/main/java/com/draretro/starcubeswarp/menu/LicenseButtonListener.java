package com.draretro.starcubeswarp.menu;

/**
 * Opens the music licence page in the browser.
 */
class LicenseButtonListener extends com.badlogic.gdx.e.a.c.d {
	final MainMenu screen;

	LicenseButtonListener(MainMenu call) {
		super();
		screen = call;
	}

	@Override
	public void b(com.badlogic.gdx.e.a.f event,
			float x, float y) {
		com.badlogic.gdx.g.a.c(getClass().getSimpleName(), "AA: licenseButton clicked");

		screen.playClick();

		screen.platform.getPlayGames().trackScreen("About_Music_License");

		screen.platform.getBrowser().openUrl("http://creativecommons.org/licenses/by/3.0/");
	}
}
