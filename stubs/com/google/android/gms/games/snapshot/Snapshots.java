// Stand-in for Play Games' Snapshots API (Games.s): save games kept by name, bytes as committed, with description and time.
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.n;

import java.util.HashMap;
import java.util.Map;

public final class Snapshots {
	private final Map<String, Snapshot> stored = new HashMap<>();

	/** open(name, create): 4 when signed out, 4000 when missing and not created. */
	public PendingResult<k> a(n client, String name, boolean create) {
		if (!client.d())
			return new PendingResult<>(new k(new Status(4), null, null, null));
		synchronized (stored) {
			Snapshot saved = stored.get(name);
			if (saved == null && !create)
				return new PendingResult<>(new k(new Status(4000), null, null, null));
			if (saved == null)
				stored.put(name, saved = new Snapshot(name, new SnapshotMetadata("", System.currentTimeMillis()), new byte[0]));
			return new PendingResult<>(new k(new Status(0), opened(saved), null, null));
		}
	}

	/** resolveConflict: the chosen snapshot's bytes become the stored ones; answers it opened again. */
	public PendingResult<k> a(n client, String conflictId, Snapshot chosen) {
		PendingResult<i> commit = a(client, chosen, new d(chosen.b().description));
		if (!commit.a().a().e())
			return new PendingResult<>(new k(commit.a().a(), null, null, null));
		return a(client, chosen.name, true);
	}

	/** commitAndClose: stores the bytes written, the description and the time; the snapshot closes. */
	public PendingResult<i> a(n client, Snapshot snapshot, d change) {
		if (!client.d())
			return new PendingResult<>(new i(new Status(4)));
		synchronized (snapshot.contents) {
			if (snapshot.contents.closed)
				return new PendingResult<>(new i(new Status(4003)));
			String description = change.description != null ? change.description : snapshot.b().description;
			synchronized (stored) {
				stored.put(snapshot.name, new Snapshot(snapshot.name,
						new SnapshotMetadata(description, System.currentTimeMillis()), snapshot.contents.bytes()));
			}
			snapshot.contents.closed = true;
		}
		return new PendingResult<>(new i(new Status(0)));
	}

	/** The stored bytes of a snapshot, or null. */
	public byte[] read(String name) {
		synchronized (stored) {
			Snapshot saved = stored.get(name);
			return saved == null ? null : saved.contents.bytes();
		}
	}

	private static Snapshot opened(Snapshot saved) {
		return new Snapshot(saved.name, saved.b(), saved.contents.bytes());
	}
}
