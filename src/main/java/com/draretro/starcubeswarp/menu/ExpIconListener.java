package com.draretro.starcubeswarp.menu;

import com.draretro.starcubeswarp.util.ScreenId;

/**
 * Saves the current screen in state before the switch, so it can be returned to later.
 */
class ExpIconListener extends com.badlogic.gdx.e.a.c.d {
	final MainMenu screen;

	ExpIconListener(MainMenu call) {
		super();
		screen = call;
	}

	@Override
	public void b(com.badlogic.gdx.e.a.f event,
			float x, float y) {
		com.badlogic.gdx.g.a.c(getClass().getSimpleName(), "AA: expiconButton clicked");

		screen.playClick();
		screen.showStats();
		// Must run before show(), or the stats screen itself would be saved.
		screen.state = screen.game3.screenManager.getScreen();
		screen.game3.screenManager.show(ScreenId.MENU_STATS);
	}
}
