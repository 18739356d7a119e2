// Stand-in for Play Games' Leaderboards API (Games.Leaderboards): keeps every score submitted per leaderboard and answers the local player's best.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Leaderboards {
	/** Scores in the order submitted, by leaderboard id. */
	public final Map<String, List<Long>> submitted = Collections.synchronizedMap(new LinkedHashMap<>());

	/** A null id names no leaderboard, so nothing is kept. */
	public void submitScore(GoogleApiClient client, String id, long score) {
		if (client.isConnected() && id != null)
			synchronized (submitted) {
				submitted.computeIfAbsent(id, key -> new ArrayList<>()).add(score);
			}
	}

	/** The local player's best (highest) score on the leaderboard, or null. */
	public Long best(String id) {
		synchronized (submitted) {
			List<Long> scores = submitted.get(id);
			return scores == null || scores.isEmpty() ? null : Collections.max(scores);
		}
	}

	/** The screen of one leaderboard. */
	public Intent getLeaderboardIntent(GoogleApiClient client, String id) {
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES").putExtra("leaderboard_id", id);
	}

	/** The screen listing all leaderboards. */
	public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
	}

	/** The stand-in keeps this run's scores, so every span holds them all. */
	public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient client, String id, int span, int collection) {
		if (!client.isConnected())
			return new PendingResult<>(new LoadPlayerScoreResult(new Status(4), null));
		Long best = best(id);
		return new PendingResult<>(new LoadPlayerScoreResult(new Status(0), best == null ? null : new LeaderboardScore(best)));
	}

	/** Stand-in for Leaderboards.LoadPlayerScoreResult: status and the score (null when none). */
	public static final class LoadPlayerScoreResult implements Result {
		private final Status status;
		private final LeaderboardScore score;

		public LoadPlayerScoreResult(Status status, LeaderboardScore score) {
			this.status = status;
			this.score = score;
		}

		@Override
		public Status getStatus() {
			return status;
		}

		public LeaderboardScore getScore() {
			return score;
		}
	}
}
