/*
 * Click handler that plays the click sound, reports its own screen name through trackScreen, and
 * passes 2 to the platform's playMusic, an index no other shown listener uses.
 */
package com.draretro.starcubeswarp.menu;

class Music3PlayListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
	final MainMenu screen;

	Music3PlayListener(MainMenu menu) {
		super();
		screen = menu;
	}

	@Override
	public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event,
			float x, float y) {
		com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "AA: music3playButton clicked");

		screen.playClick();

		screen.platform.getServices().trackScreen("Abuot_Music3_play");

		screen.platform.playMusic(2);
	}
}
