// Stand-in for Play Games' Snapshot: an opened save game, its metadata and its contents.
package com.google.android.gms.games.snapshot;

public final class Snapshot {
	final String name;
	private final SnapshotMetadata metadata;
	final SnapshotContents contents;

	Snapshot(String name, SnapshotMetadata metadata, byte[] data) {
		this.name = name;
		this.metadata = metadata;
		contents = new SnapshotContents(data);
	}

	public SnapshotMetadata getMetadata() {
		return metadata;
	}

	public SnapshotContents getSnapshotContents() {
		return contents;
	}
}
