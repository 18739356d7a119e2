// Stand-in for Play Games' Snapshots.OpenSnapshotResult (shrunk name games.snapshot.k): status, snapshot and any conflict.
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.w;

public final class k implements w {
	private final Status status;
	private final Snapshot snapshot, conflicting;
	private final String conflictId;

	k(Status status, Snapshot snapshot, String conflictId, Snapshot conflicting) {
		this.status = status;
		this.snapshot = snapshot;
		this.conflictId = conflictId;
		this.conflicting = conflicting;
	}

	@Override
	public Status a() {
		return status;
	}

	public Snapshot c() {
		return snapshot;
	}

	public String d() {
		return conflictId;
	}

	public Snapshot e() {
		return conflicting;
	}
}
