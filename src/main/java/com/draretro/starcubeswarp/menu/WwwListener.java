/*
 * Records the studio website screen and opens the studio's game page through the platform service
 * when the anchor is clicked.
 */
package com.draretro.starcubeswarp.menu;

/**
 * Listens for the website anchor event of the About menu.
 */
class WwwListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {

	final MainMenu screen;

	WwwListener(final MainMenu menu) {
		super();
		screen = menu;
	}

	@Override public void clicked(final com.badlogic.gdx.scenes.scene2d.InputEvent event,
	                        final float x,
	                        final float y) {
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "AA: wwwButton clicked");
		screen.onButtonClick();
		// The visit is tracked under the name Abuot_Studio_www, spelled as given here.
		screen.game.getServices().trackScreen("Abuot_Studio_www");
		screen.game.getPlatformService().openUrl("http://www.studio.example/game/");
	}

}
