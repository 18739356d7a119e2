package com.draretro.starcubeswarp.menu;

import com.draretro.starcubeswarp.util.ScreenId;

/**
 * Saves the current screen before opening the share menu, as ExpIconListener does.
 */
class ShareIconListener extends com.badlogic.gdx.e.a.c.d {
	final MainMenu screen;

	ShareIconListener(MainMenu call) {
		super();
		screen = call;
	}

	@Override
	public void b(com.badlogic.gdx.e.a.f event,
			float x, float y) {
		com.badlogic.gdx.g.a.c(getClass().getSimpleName(), "AA: shareiconButton clicked");

		screen.playClick();
		screen.showShare();
		screen.state = screen.game3.screenManager.getScreen();
		screen.game3.screenManager.show(ScreenId.MENU_SHARE);
	}
}
