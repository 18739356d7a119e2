package com.draretro.starcubeswarp.menu;

import com.draretro.starcubeswarp.util.ScreenId;

/**
 * Moves to the second Arcade 5 level screen, then shows the levels page for that screen.
 */
class Arcade5Level2Listener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
	final MainMenu screen;

	Arcade5Level2Listener(MainMenu menu) {
		super();
		screen = menu;
	}

	@Override
	public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event,
			float x, float y) {
		com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "AA: level1Button clicked");

		screen.playClick();
		// The screen must be set before showLevels, which shows the page of the current screen.
		screen.menuScreen.screenManager.show(ScreenId.MENU_ARCADE_5_2);

		screen.showLevels();
	}
}
