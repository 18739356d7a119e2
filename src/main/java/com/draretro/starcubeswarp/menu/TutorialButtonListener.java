package com.draretro.starcubeswarp.menu;

import com.draretro.starcubeswarp.util.ScreenId;

/**
 * Switches to the options menu before starting the tutorial game.
 */
class TutorialButtonListener extends com.badlogic.gdx.e.a.c.d {
	final MainMenu screen;

	TutorialButtonListener(MainMenu call) {
		super();
		screen = call;
	}

	@Override
	public void b(com.badlogic.gdx.e.a.f event,
			float x, float y) {
		com.badlogic.gdx.g.a.c(getClass().getSimpleName(), "AA: tutorialButton clicked");

		screen.playClick();
		screen.game3.screenManager.show(ScreenId.MENU_OPTIONS);

		screen.platform.getPlayGames().trackScreen("Settings_Tutorial");

		screen.launchLevel(1, 1, true, false);
	}
}
