/*
 * Click handler that plays the click sound, prepares the options view with showOptions and
 * switches to the options screen; unlike ExpIconListener it does not save the previous screen into
 * state.
 */
package com.draretro.starcubeswarp.menu;

import com.draretro.starcubeswarp.util.ScreenId;

class OptionsButtonListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
	final MainMenu screen;

	OptionsButtonListener(MainMenu menu) {
		super();
		screen = menu;
	}

	@Override
	public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event,
			float x, float y) {
		com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "AA: optionsButton clicked");

		screen.playClick();
		screen.showOptions();
		screen.menuScreen.screenManager.show(ScreenId.MENU_OPTIONS);
	}
}
