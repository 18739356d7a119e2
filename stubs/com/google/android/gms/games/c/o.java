// Stand-in for Play Games' Leaderboards.LoadPlayerScoreResult (shrunk name games.c.o): status and the score (null when none).
package com.google.android.gms.games.c;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.w;

public final class o implements w {
	private final Status status;
	private final e score;

	public o(Status status, e score) {
		this.status = status;
		this.score = score;
	}

	@Override
	public Status a() {
		return status;
	}

	public e c() {
		return score;
	}
}
