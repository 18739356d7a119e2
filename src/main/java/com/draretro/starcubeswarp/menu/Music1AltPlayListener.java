/*
 * Click handler that plays the click sound, reports the same screen name as Music1PlayListener
 * through trackScreen, and passes 3 to the platform's playMusic.
 */
package com.draretro.starcubeswarp.menu;

class Music1AltPlayListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
	final MainMenu screen;

	Music1AltPlayListener(MainMenu menu) {
		super();
		screen = menu;
	}

	@Override
	public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event,
			float x, float y) {
		com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "AA: music1playButton clicked");

		screen.playClick();

		screen.platform.getServices().trackScreen("Abuot_Music1_play");

		screen.platform.playMusic(3);
	}
}
