package com.draretro.starcubeswarp.menu;

/**
 * Listens for the SignOut button event of the Achievements / Scores sub-menu screen.
 */
class SignOutListener2 extends com.badlogic.gdx.e.a.c.d {

	final MainMenu screen;

	SignOutListener2(final MainMenu menu) {
		super();
		screen = menu;
	}

	/**
	 * Runs action code 1, which GameServiceTask maps to showing achievements and tracks as
	 * Scores_Achievements.
	 */
	@Override public void b(final com.badlogic.gdx.e.a.f event,
	                        final float x,
	                        final float y) {
		com.badlogic.gdx.g.a.c(this.getClass().getSimpleName(), "AA: signoutButton clicked");
		screen.onButtonClick();
		screen.runGameService(1, "Scores_");
	}

}
