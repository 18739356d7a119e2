// Stand-in for Play Games' SnapshotMetadata: a stored save game's description and last-modified time.
package com.google.android.gms.games.snapshot;

public final class SnapshotMetadata {
	final String description;
	private final long modified;

	SnapshotMetadata(String description, long modified) {
		this.description = description;
		this.modified = modified;
	}

	/** In ms. */
	public long getLastModifiedTimestamp() {
		return modified;
	}
}
