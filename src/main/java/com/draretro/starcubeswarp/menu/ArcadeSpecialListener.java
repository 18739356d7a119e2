package com.draretro.starcubeswarp.menu;

import com.draretro.starcubeswarp.util.ScreenId;

/**
 * Listens for the Special button event of the Arcade sub-menu screen.
 */
class ArcadeSpecialListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {

	final MainMenu screen;

	ArcadeSpecialListener(final MainMenu menu) {
		super();
		screen = menu;
	}

	/**
	 * Switches to the arcade special screen and then shows the special page.
	 */
	@Override public void clicked(final com.badlogic.gdx.scenes.scene2d.InputEvent event,
	                        final float x,
	                        final float y) {
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "AA: specialButton clicked");
		screen.onButtonClick();
		screen.menuScreen.screenManager.setCurrent(ScreenId.MENU_ARCADE_SPECIAL);
		screen.showSyncError();
	}

}
