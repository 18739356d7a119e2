// Stand-in for Play Games' SnapshotContents: the bytes of an open snapshot; unusable once it is committed.
package com.google.android.gms.games.snapshot;

import java.io.IOException;

public final class SnapshotContents {
	private byte[] data;
	boolean closed;

	SnapshotContents(byte[] data) {
		this.data = data.clone();
	}

	/** Replaces the contents; false once closed. */
	public synchronized boolean writeBytes(byte[] bytes) {
		if (closed)
			return false;
		data = bytes.clone();
		return true;
	}

	public synchronized byte[] readFully() throws IOException {
		if (closed)
			throw new IOException("snapshot contents already closed");
		return data.clone();
	}

	synchronized byte[] bytes() {
		return data.clone();
	}
}
