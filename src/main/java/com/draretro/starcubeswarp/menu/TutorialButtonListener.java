/*
 * Click handler that plays the click sound, switches the screen manager to the options screen and
 * reports a screen name through trackScreen. It then starts the tutorial through the menu's
 * launchLevel with arguments 1, 1, true and false.
 */
package com.draretro.starcubeswarp.menu;

import com.draretro.starcubeswarp.util.ScreenId;

class TutorialButtonListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
	final MainMenu screen;

	TutorialButtonListener(MainMenu menu) {
		super();
		screen = menu;
	}

	@Override
	public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event,
			float x, float y) {
		com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "AA: tutorialButton clicked");

		screen.playClick();
		screen.menuScreen.screenManager.show(ScreenId.MENU_OPTIONS);

		screen.platform.getServices().trackScreen("Settings_Tutorial");

		screen.launchLevel(1, 1, true, false);
	}
}
