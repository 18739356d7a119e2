package com.draretro.starcubeswarp.menu;

import com.draretro.starcubeswarp.util.ScreenId;

/**
 * Fills in the options content before the menu is shown.
 */
class OptionsButtonListener extends com.badlogic.gdx.e.a.c.d {
	final MainMenu screen;

	OptionsButtonListener(MainMenu call) {
		super();
		screen = call;
	}

	@Override
	public void b(com.badlogic.gdx.e.a.f event,
			float x, float y) {
		com.badlogic.gdx.g.a.c(getClass().getSimpleName(), "AA: optionsButton clicked");

		screen.playClick();
		screen.showOptions();
		screen.game3.screenManager.show(ScreenId.MENU_OPTIONS);
	}
}
