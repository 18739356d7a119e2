// Stand-in for Play Games' SnapshotMetadataChange: the description a commit stores.
package com.google.android.gms.games.snapshot;

public final class SnapshotMetadataChange {
	final String description;

	SnapshotMetadataChange(String description) {
		this.description = description;
	}

	/** Stand-in for SnapshotMetadataChange.Builder: the description a commit stores. */
	public static final class Builder {
		private String description;

		/**
		 * Play Games' builder also sets cover image, progress and played time.
		 */
		public Builder setDescription(String description) {
			this.description = description;
			return this;
		}

		public SnapshotMetadataChange build() {
			return new SnapshotMetadataChange(description);
		}
	}
}
