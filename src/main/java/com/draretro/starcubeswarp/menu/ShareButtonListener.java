package com.draretro.starcubeswarp.menu;

import com.draretro.starcubeswarp.util.ScreenId;

/**
 * Unlike ShareIconListener, this leaves state unchanged.
 */
class ShareButtonListener extends com.badlogic.gdx.e.a.c.d {
	final MainMenu screen;

	ShareButtonListener(MainMenu call) {
		super();
		screen = call;
	}

	@Override
	public void b(com.badlogic.gdx.e.a.f event,
			float x, float y) {
		com.badlogic.gdx.g.a.c(getClass().getSimpleName(), "AA: shareButton clicked");

		screen.playClick();
		screen.showShare();
		screen.game3.screenManager.show(ScreenId.MENU_SHARE);
	}
}
