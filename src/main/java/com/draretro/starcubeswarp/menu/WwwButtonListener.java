/*
 * Click handler configured with a name and a URL. It plays the click sound, reports a screen name
 * built from the name through trackScreen, and opens the URL through the platform service.
 */
package com.draretro.starcubeswarp.menu;

class WwwButtonListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
	final MainMenu screen;
	private final String name;
	private final String url;

	WwwButtonListener(MainMenu menu, String name, String url) {
		super();
		screen = menu;
		this.name = name;
		this.url = url;
	}

	@Override
	public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event,
			float x, float y) {
		com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "AA: wwwButton clicked");

		screen.playClick();

		// The reported string is the fixed prefix, then the name, then "www", joined with no
		// separators, so each name gives its own screen entry.
		screen.platform.getServices().trackScreen("Abuot_" + name + "www");

		screen.platform.getPlatformService().openUrl(url);
	}
}
