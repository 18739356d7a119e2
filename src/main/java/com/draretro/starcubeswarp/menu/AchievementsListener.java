package com.draretro.starcubeswarp.menu;

/**
 * Listens for the achievements button of the Scores page; its log text says signout.
 */
class AchievementsListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {

	final MainMenu screen;

	AchievementsListener(final MainMenu menu) {
		super();
		screen = menu;
	}

	/**
	 * Runs action code 1, which GameServiceTask maps to showing achievements and tracks as
	 * Scores_Achievements.
	 */
	@Override public void clicked(final com.badlogic.gdx.scenes.scene2d.InputEvent event,
	                        final float x,
	                        final float y) {
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "AA: signoutButton clicked");
		screen.onButtonClick();
		// Same prefix as the leaderboards button, so both are tracked under the Scores page.
		screen.runGameService(1, "Scores_");
	}

}
