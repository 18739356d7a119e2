package com.draretro.starcubeswarp.menu;

/**
 * Opens the privacy page in the browser.
 */
class PrivacyButtonListener extends com.badlogic.gdx.e.a.c.d {
	final MainMenu screen;

	PrivacyButtonListener(MainMenu call) {
		super();
		screen = call;
	}

	@Override
	public void b(com.badlogic.gdx.e.a.f event,
			float x, float y) {
		com.badlogic.gdx.g.a.c(getClass().getSimpleName(), "AA: privacyButton clicked");

		screen.playClick();

		screen.platform.getPlayGames().trackScreen("Settings_Privacy");

		screen.platform.getBrowser().openUrl("http://www.developer.example/game/privacy.html");
	}
}
