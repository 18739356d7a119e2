package com.draretro.starcubeswarp.menu;

/**
 * Waits 0.3 seconds before opening the share sheet, so the click can play first.
 */
class InviteButtonListener extends com.badlogic.gdx.e.a.c.d {
	final MainMenu screen;

	InviteButtonListener(MainMenu call) {
		super();
		screen = call;
	}

	@Override
	public void b(com.badlogic.gdx.e.a.f event,
			float x, float y) {
		com.badlogic.gdx.g.a.c(getClass().getSimpleName(), "AA: INVITE clicked");

		screen.playClick();

		screen.platform.getPlayGames().trackScreen("App_Invite");

		screen.root.a(
				com.badlogic.gdx.e.a.a.a.a(com.badlogic.gdx.e.a.a.a.d(0.3f),
						com.badlogic.gdx.e.a.a.a.a(new InviteRunnable(this))));
	}
}
