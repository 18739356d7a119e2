/*
 * Click handler that plays the click sound, reports the same screen name as Music2AltPlayListener
 * through trackScreen, and passes 0 to the platform's playMusic.
 */
package com.draretro.starcubeswarp.menu;

class Music2PlayListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
	final MainMenu screen;

	Music2PlayListener(MainMenu menu) {
		super();
		screen = menu;
	}

	@Override
	public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event,
			float x, float y) {
		com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "AA: music2playButton clicked");

		screen.playClick();

		screen.platform.getServices().trackScreen("Abuot_Music2_play");

		screen.platform.playMusic(0);
	}
}
