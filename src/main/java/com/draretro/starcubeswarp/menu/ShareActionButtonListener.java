/*
 * Handles the share action button in the same pattern as the invite button: click sound, a screen
 * name reported through trackScreen, then a ShareRunnable queued on the menu root.
 */
package com.draretro.starcubeswarp.menu;

class ShareActionButtonListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
	final MainMenu screen;

	ShareActionButtonListener(MainMenu menu) {
		super();
		screen = menu;
	}

	@Override
	public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event,
			float x, float y) {
		com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "AA: SHARE clicked");

		screen.playClick();

		screen.platform.getServices().trackScreen("Share");

		// The 0.3 second delay is a scene2d action, so the share request fires on a later frame,
		// not within this click.
		screen.root.addAction(
				com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(0.3f),
						com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new ShareRunnable(this))));
	}
}
