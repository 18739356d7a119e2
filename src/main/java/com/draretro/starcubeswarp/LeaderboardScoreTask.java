package com.draretro.starcubeswarp;

import android.os.AsyncTask;

/**
 * Loads the player's leaderboard score in the background and hands it to the activity.
 */
class LeaderboardScoreTask extends AsyncTask<Void, Void, com.google.android.gms.games.c.o> {
	final PlayGamesActivity owner;

	LeaderboardScoreTask(PlayGamesActivity call) {
		super();
		owner = call;
	}

	@Override
	protected com.google.android.gms.games.c.o doInBackground(Void... params) {
		// Blocking call; it must stay in doInBackground.
		com.google.android.gms.games.c.o result = (com.google.android.gms.games.c.o) com.google.android.gms.games.c_2.j
				.b(owner.apiClient, owner.getString(R.string.leaderBoardID), 0, 0).a();

		return result;
	}

	@Override
	protected void onPostExecute(com.google.android.gms.games.c.o result) {
		com.badlogic.gdx.g.a.c(getClass().getSimpleName(),
				"getPlayerScoreFromLeaderboard result: " + result.a().f());
		// Only status 0 delivers a score; other statuses are just logged.
		if (result.a().f() == 0) {
			owner.onPlayerScoreLoaded(result.c());
		}
	}
}
