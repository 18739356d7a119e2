package com.draretro.starcubeswarp.menu;

import com.draretro.starcubeswarp.util.ScreenId;

/**
 * Same as Arcade5Level2Listener but for the second Arcade 6 level screen; its log text also says
 * level1.
 */
class Level2ButtonListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
	final MainMenu screen;

	Level2ButtonListener(MainMenu menu) {
		super();
		screen = menu;
	}

	@Override
	public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event,
			float x, float y) {
		com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "AA: level1Button clicked");

		screen.playClick();
		screen.game3.screenManager.show(ScreenId.MENU_ARCADE_6_2);

		screen.buildSyncErrorGroup();
	}
}
