// Stand-in for Play Games' LeaderboardScore (shrunk name games.c.e): the local player's score on a leaderboard.
package com.google.android.gms.games.c;

public final class e {
	private final long value;

	public e(long value) {
		this.value = value;
	}

	/** getRawScore */
	public long a() {
		return value;
	}
}
