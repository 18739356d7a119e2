/*
 * Click handler that plays the click sound, prepares the share view with showShare and switches to
 * the share screen; unlike ShareIconListener it does not save the previous screen into state.
 */
package com.draretro.starcubeswarp.menu;

import com.draretro.starcubeswarp.util.ScreenId;

class ShareButtonListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
	final MainMenu screen;

	ShareButtonListener(MainMenu menu) {
		super();
		screen = menu;
	}

	@Override
	public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event,
			float x, float y) {
		com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "AA: shareButton clicked");

		screen.playClick();
		screen.showShare();
		screen.menuScreen.screenManager.show(ScreenId.MENU_SHARE);
	}
}
