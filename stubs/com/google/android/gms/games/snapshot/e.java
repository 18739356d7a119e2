// Stand-in for Play Games' SnapshotMetadataChange.Builder (shrunk name games.snapshot.e).
package com.google.android.gms.games.snapshot;

public final class e {
	private String description;

	public e a(String description) {
		this.description = description;
		return this;
	}

	public d a() {
		return new d(description);
	}
}
