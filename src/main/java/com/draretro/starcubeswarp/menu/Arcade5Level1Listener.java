package com.draretro.starcubeswarp.menu;

import com.draretro.starcubeswarp.util.ScreenId;

/**
 * Listens for the Level1 button event of the Arcade 5 sub-menu screen.
 */
class Arcade5Level1Listener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {

	final MainMenu screen;

	Arcade5Level1Listener(final MainMenu menu) {
		super();
		screen = menu;
	}

	/**
	 * Moves to the first Arcade 5 level screen, then shows the levels page for that screen.
	 */
	@Override public void clicked(final com.badlogic.gdx.scenes.scene2d.InputEvent event,
	                        final float x,
	                        final float y) {
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "AA: level1Button clicked");
		screen.onButtonClick();
		// The screen is switched before the levels page is shown, so the page reads the new
		// screen.
		screen.menuScreen.screenManager.setCurrent(ScreenId.MENU_ARCADE_5_1);
		this.screen.showLevels();
	}

}
