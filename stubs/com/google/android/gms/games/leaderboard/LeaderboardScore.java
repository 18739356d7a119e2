// Stand-in for Play Games' LeaderboardScore: the local player's score on a leaderboard.
package com.google.android.gms.games.leaderboard;

public final class LeaderboardScore {
	private final long value;

	public LeaderboardScore(long value) {
		this.value = value;
	}

	public long getRawScore() {
		return value;
	}
}
