/*
 * Click handler that does what ShareButtonListener does, but also records the screen being left in
 * the menu's state before switching to the share screen.
 */
package com.draretro.starcubeswarp.menu;

import com.draretro.starcubeswarp.util.ScreenId;

class ShareIconListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
	final MainMenu screen;

	ShareIconListener(MainMenu menu) {
		super();
		screen = menu;
	}

	@Override
	public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event,
			float x, float y) {
		com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "AA: shareiconButton clicked");

		screen.playClick();
		screen.showShare();
		// Captured before show(), so state holds the screen that was current when the icon was
		// clicked.
		screen.state = screen.menuScreen.screenManager.getScreen();
		screen.menuScreen.screenManager.show(ScreenId.MENU_SHARE);
	}
}
