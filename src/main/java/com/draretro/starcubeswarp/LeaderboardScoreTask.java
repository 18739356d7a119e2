/*
 * Loads the current player's leaderboard score on a background thread and hands it to the owning
 * activity. doInBackground blocks on the Play Games call, using the leaderboard ID from string
 * resources. onPostExecute then runs on the UI thread, logs the status code and forwards the
 * score.
 */
package com.draretro.starcubeswarp;

import android.os.AsyncTask;

class LeaderboardScoreTask extends AsyncTask<Void, Void, com.google.android.gms.games.leaderboard.Leaderboards.LoadPlayerScoreResult> {
	final PlayGamesActivity owner;

	LeaderboardScoreTask(PlayGamesActivity owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected com.google.android.gms.games.leaderboard.Leaderboards.LoadPlayerScoreResult doInBackground(Void... params) {
		// await() blocks this worker thread until the result arrives, which is why the call runs
		// inside an AsyncTask and not on the UI thread.
		return com.google.android.gms.games.Games.Leaderboards
				.loadCurrentPlayerLeaderboardScore(owner.apiClient, owner.getString(R.string.leaderBoardID), 0, 0).await();
	}

	@Override
	protected void onPostExecute(com.google.android.gms.games.leaderboard.Leaderboards.LoadPlayerScoreResult result) {
		com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(),
				"getPlayerScoreFromLeaderboard result: " + result.getStatus().getStatusCode());
		// Status code 0 is success; any other code is only logged, and the owner never receives a
		// score.
		if (result.getStatus().getStatusCode() == 0) {
			owner.onPlayerScoreLoaded(result.getScore());
		}
	}
}
