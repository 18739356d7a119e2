/*
 * Records the About_Libgdx screen and opens the LibGDX website through the platform service when
 * the link is clicked.
 */
package com.draretro.starcubeswarp.menu;

/**
 * Listens for the LibGDX anchor hyperlink event of the About Libgdx sub-screen.
 */
class LibgdxListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {

	final MainMenu screen;

	LibgdxListener(final MainMenu menu) {
		super();
		screen = menu;
	}

	@Override public void clicked(final com.badlogic.gdx.scenes.scene2d.InputEvent event,
	                        final float x,
	                        final float y) {
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "AA: libgdxButton clicked");
		// The menu's click handling runs before the tracking and the browser call.
		screen.onButtonClick();
		screen.game.getServices().trackScreen("About_Libgdx");
		screen.game.getPlatformService().openUrl("http://www.libgdx.com");
	}

}
