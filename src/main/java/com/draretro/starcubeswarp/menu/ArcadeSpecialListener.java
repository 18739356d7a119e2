package com.draretro.starcubeswarp.menu;

import com.draretro.starcubeswarp.util.ScreenId;

/**
 * Listens for the Special button event of the Arcade sub-menu screen.
 */
class ArcadeSpecialListener extends com.badlogic.gdx.e.a.c.d {

	final MainMenu screen;

	ArcadeSpecialListener(final MainMenu menu) {
		super();
		screen = menu;
	}

	/**
	 * Switches to the arcade special screen and then shows the sync error.
	 */
	@Override public void b(final com.badlogic.gdx.e.a.f event,
	                        final float x,
	                        final float y) {
		com.badlogic.gdx.g.a.c(this.getClass().getSimpleName(), "AA: specialButton clicked");
		screen.onButtonClick();
		screen.game3.screenManager.setCurrent(ScreenId.MENU_ARCADE_SPECIAL);
		screen.showSyncError();
	}

}
