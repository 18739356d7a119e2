// Stand-in for Play Games' Leaderboards API (Games.j): keeps every score submitted per leaderboard and answers the local player's best.
package com.google.android.gms.games.c;

import android.content.Intent;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.n;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Leaderboards {
	/** Scores in the order submitted, by leaderboard id. */
	public final Map<String, List<Long>> submitted = Collections.synchronizedMap(new LinkedHashMap<>());

	/** submitScore; a null id names no leaderboard, so nothing is kept. */
	public void a(n client, String id, long score) {
		if (client.d() && id != null)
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
	public Intent a(n client, String id) {
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES").putExtra("leaderboard_id", id);
	}

	/** The screen listing all leaderboards. */
	public Intent a(n client) {
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
	}

	/** loadCurrentPlayerLeaderboardScore: the stand-in keeps this run's scores, so every span holds them all. */
	public PendingResult<o> b(n client, String id, int span, int collection) {
		if (!client.d())
			return new PendingResult<>(new o(new Status(4), null));
		Long best = best(id);
		return new PendingResult<>(new o(new Status(0), best == null ? null : new e(best)));
	}
}
