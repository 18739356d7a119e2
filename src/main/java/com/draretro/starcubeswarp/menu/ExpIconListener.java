/*
 * Click handler for the exp icon that plays the click sound, prepares the stats view and switches
 * the screen manager to the stats screen.
 */
package com.draretro.starcubeswarp.menu;

import com.draretro.starcubeswarp.util.ScreenId;

class ExpIconListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
	final MainMenu screen;

	ExpIconListener(MainMenu menu) {
		super();
		screen = menu;
	}

	@Override
	public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event,
			float x, float y) {
		com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "AA: expiconButton clicked");

		screen.playClick();
		screen.showStats();
		// The current screen is saved into state before show() replaces it, so these two lines
		// must keep this order.
		screen.state = screen.menuScreen.screenManager.getScreen();
		screen.menuScreen.screenManager.show(ScreenId.MENU_STATS);
	}
}
