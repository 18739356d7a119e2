// Stand-in for Play Games' Snapshots.CommitSnapshotResult (shrunk name games.snapshot.i).
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.w;

public final class i implements w {
	private final Status status;

	i(Status status) {
		this.status = status;
	}

	@Override
	public Status a() {
		return status;
	}
}
