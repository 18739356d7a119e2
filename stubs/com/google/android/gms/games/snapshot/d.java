// Stand-in for Play Games' SnapshotMetadataChange (shrunk name games.snapshot.d): the description a commit stores.
package com.google.android.gms.games.snapshot;

public final class d {
	final String description;

	d(String description) {
		this.description = description;
	}
}
