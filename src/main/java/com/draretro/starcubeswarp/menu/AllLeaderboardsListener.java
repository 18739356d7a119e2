/*
 * Handles a click on the leaderboard button. AchievementsListener makes the same runGameService
 * call with the same Scores_ label but passes 1 instead of 7, so the number alone picks the
 * service.
 */
package com.draretro.starcubeswarp.menu;

/**
 * Listens for the leaderboard button event of the Achievements/Scores sub-menu screen.
 */
class AllLeaderboardsListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {

	final MainMenu screen;

	AllLeaderboardsListener(final MainMenu menu) {
		super();
		screen = menu;
	}

	@Override public void clicked(final com.badlogic.gdx.scenes.scene2d.InputEvent event,
	                        final float x,
	                        final float y) {
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "AA: leaderButton clicked");
		screen.onButtonClick();
		screen.runGameService(7, "Scores_");
	}

}
