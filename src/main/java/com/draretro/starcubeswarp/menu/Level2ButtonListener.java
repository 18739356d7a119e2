package com.draretro.starcubeswarp.menu;

import com.draretro.starcubeswarp.util.ScreenId;

/**
 * Same as Level1ButtonListener but for a different arcade menu; its log text also says level1.
 */
class Level2ButtonListener extends com.badlogic.gdx.e.a.c.d {
	final MainMenu screen;

	Level2ButtonListener(MainMenu call) {
		super();
		screen = call;
	}

	@Override
	public void b(com.badlogic.gdx.e.a.f event,
			float x, float y) {
		com.badlogic.gdx.g.a.c(getClass().getSimpleName(), "AA: level1Button clicked");

		screen.playClick();
		screen.game3.screenManager.show(ScreenId.MENU_ARCADE_6_2);

		screen.buildSyncErrorGroup();
	}
}
