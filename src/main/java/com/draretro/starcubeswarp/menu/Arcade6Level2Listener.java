package com.draretro.starcubeswarp.menu;

import com.draretro.starcubeswarp.util.ScreenId;

/**
 * Same as Arcade5Level2Listener but for the second Arcade 6 level screen; its log text also says
 * level1.
 */
class Arcade6Level2Listener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
	final MainMenu screen;

	Arcade6Level2Listener(MainMenu menu) {
		super();
		screen = menu;
	}

	@Override
	public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event,
			float x, float y) {
		com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "AA: level1Button clicked");

		screen.playClick();
		// Must come before showLevels, so the levels page belongs to MENU_ARCADE_6_2.
		screen.menuScreen.screenManager.show(ScreenId.MENU_ARCADE_6_2);

		screen.showLevels();
	}
}
