/*
 * Opens a saved-game snapshot named by the owner's snapshotName on a background thread, creating
 * it if absent, and lets the owner resolve it. Then, depending on writing, it either writes data
 * with its version or reads the snapshot into the owner. The task result is the open status when
 * no snapshot resolves, -1 on a caught read or write error, and 0 otherwise. onPostExecute clears
 * the owner's processingSnapshot flag on the UI thread for each of these results.
 */
package com.draretro.starcubeswarp;

import android.os.AsyncTask;

import com.google.android.gms.games.snapshot.Snapshot;

import java.io.IOException;

/**
 * Background open of the named snapshot, then a write of data with its version, or a read into the
 * activity.
 */
class SnapshotTask extends AsyncTask<Void, Void, Integer> {
	final PlayGamesActivity owner;
	private final boolean writing;
	private final byte[] data;
	private final int version;

	SnapshotTask(PlayGamesActivity owner, boolean writing, byte[] data, int version) {
		super();
		this.owner = owner;
		this.writing = writing;
		this.data = data;
		this.version = version;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		Snapshot snapshot = null;
		com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(),
				"Opening snapshot by name: " + owner.snapshotName);

		com.google.android.gms.games.snapshot.Snapshots.OpenSnapshotResult result = com.google.android.gms.games.Games.Snapshots
				.open(owner.apiClient, owner.snapshotName, true)
				.await();

		Integer res = result.getStatus().getStatusCode();
		snapshot = owner.resolveSnapshot(result, 0);
		// A null from resolveSnapshot ends the task with the raw status code returned by open.
		if (snapshot == null)
			return res;

		if (writing)
			try {
				// The write path catches any Exception, but the read path below catches only
				// IOException, so other read errors leave doInBackground uncaught.
				owner.writeSnapshot(snapshot, data, version);
			} catch (Exception e) {
				com.badlogic.gdx.Gdx.app.error(getClass().getSimpleName(), "Error while writing snapshot contents: " + e.getMessage());
				return -1;
			}
		else
			try {
				owner.applySnapshot(snapshot);
			} catch (IOException e) {
				com.badlogic.gdx.Gdx.app.error(getClass().getSimpleName(), "Error while reading snapshot contents: " + e.getMessage());
				return -1;
			}

		return 0;
	}

	@Override
	protected void onPostExecute(Integer result) {
		com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "Snapshot result: " + result);

		owner.processingSnapshot = false;
	}
}
