// Stand-in for Play Games' Snapshots API (Games.Snapshots): save games kept by name; each device (API client) works on the copy it synced on connecting, and a commit over another device's newer one is kept as a conflict.
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class Snapshots {
	private final Map<String, Snapshot> stored = new HashMap<>();
	private final Map<GoogleApiClient, Device> devices = new WeakHashMap<>();
	private long lastStamp;
	private int conflictCount;

	/** What one device holds: the stored version of each snapshot as it last synced it, and its commits kept as conflicts (by conflict id). */
	private static final class Device {
		int connection = -1;
		final Map<String, Snapshot> synced = new HashMap<>();
		final Map<String, Snapshot> conflicts = new HashMap<>();
	}

	/** 4 when signed out, 4000 when missing and not created; 4004 while this device holds a conflict for it. */
	public PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String name, boolean create) {
		if (!client.isConnected())
			return new PendingResult<>(new OpenSnapshotResult(new Status(4), null, null, null));
		synchronized (stored) {
			Device device = device(client);
			Snapshot saved = stored.get(name);
			if (saved == null && !create)
				return new PendingResult<>(new OpenSnapshotResult(new Status(4000), null, null, null));
			if (saved == null)
				stored.put(name, saved = new Snapshot(name, new SnapshotMetadata("", stamp()), new byte[0]));
			for (Map.Entry<String, Snapshot> conflict : device.conflicts.entrySet())
				if (conflict.getValue().name.equals(name))
					return new PendingResult<>(new OpenSnapshotResult(new Status(4004), opened(saved), conflict.getKey(), opened(conflict.getValue())));
			if (!device.synced.containsKey(name))
				device.synced.put(name, saved);
			return new PendingResult<>(new OpenSnapshotResult(new Status(0), opened(device.synced.get(name)), null, null));
		}
	}

	/** The chosen snapshot's bytes and description become the stored ones; answers it opened again. */
	public PendingResult<OpenSnapshotResult> resolveConflict(GoogleApiClient client, String conflictId, Snapshot chosen) {
		if (!client.isConnected())
			return new PendingResult<>(new OpenSnapshotResult(new Status(4), null, null, null));
		synchronized (stored) {
			Device device = device(client);
			if (device.conflicts.remove(conflictId) == null)
				return new PendingResult<>(new OpenSnapshotResult(new Status(4006), null, null, null));
			Snapshot settled = new Snapshot(chosen.name, new SnapshotMetadata(chosen.getMetadata().description, stamp()), chosen.contents.bytes());
			stored.put(chosen.name, settled);
			device.synced.put(chosen.name, settled);
		}
		return open(client, chosen.name, true);
	}

	/** Stores the bytes written, the description and the time when the device's copy is the stored one, else keeps them as a conflict; the snapshot closes. */
	public PendingResult<CommitSnapshotResult> commitAndClose(GoogleApiClient client, Snapshot snapshot, SnapshotMetadataChange change) {
		if (!client.isConnected())
			return new PendingResult<>(new CommitSnapshotResult(new Status(4)));
		synchronized (snapshot.contents) {
			if (snapshot.contents.closed)
				return new PendingResult<>(new CommitSnapshotResult(new Status(4003)));
			String description = change.description != null ? change.description : snapshot.getMetadata().description;
			synchronized (stored) {
				Snapshot made = new Snapshot(snapshot.name, new SnapshotMetadata(description, stamp()), snapshot.contents.bytes());
				Device device = device(client);
				if (device.synced.get(snapshot.name) == stored.get(snapshot.name)) {
					stored.put(snapshot.name, made);
					device.synced.put(snapshot.name, made);
				} else
					device.conflicts.put(snapshot.name + "/conflict" + ++conflictCount, made);
			}
			snapshot.contents.closed = true;
		}
		return new PendingResult<>(new CommitSnapshotResult(new Status(0)));
	}

	/** The stored bytes of a snapshot, or null. */
	public byte[] read(String name) {
		// Play Games' Snapshots has no such read; it gives stored bytes only through an opened
		// snapshot.
		synchronized (stored) {
			Snapshot saved = stored.get(name);
			return saved == null ? null : saved.contents.bytes();
		}
	}

	/** The client's device; a new connection syncs it again (its conflicts stay). */
	private Device device(GoogleApiClient client) {
		Device device = devices.get(client);
		if (device == null)
			devices.put(client, device = new Device());
		if (device.connection != client.connections()) {
			device.connection = client.connections();
			device.synced.clear();
		}
		return device;
	}

	/** The service's clock: the wall time, one commit per millisecond at most. */
	private long stamp() {
		return lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
	}

	private static Snapshot opened(Snapshot saved) {
		return new Snapshot(saved.name, saved.getMetadata(), saved.contents.bytes());
	}

	/** Stand-in for Snapshots.CommitSnapshotResult: the commit's status. */
	public static final class CommitSnapshotResult implements Result {
		private final Status status;

		CommitSnapshotResult(Status status) {
			this.status = status;
		}

		@Override
		public Status getStatus() {
			return status;
		}
	}

	/** Stand-in for Snapshots.OpenSnapshotResult: status, snapshot and any conflict. */
	public static final class OpenSnapshotResult implements Result {
		private final Status status;
		private final Snapshot snapshot, conflicting;
		private final String conflictId;

		OpenSnapshotResult(Status status, Snapshot snapshot, String conflictId, Snapshot conflicting) {
			this.status = status;
			this.snapshot = snapshot;
			this.conflictId = conflictId;
			this.conflicting = conflicting;
		}

		@Override
		public Status getStatus() {
			return status;
		}

		public Snapshot getSnapshot() {
			return snapshot;
		}

		public String getConflictId() {
			return conflictId;
		}

		public Snapshot getConflictingSnapshot() {
			return conflicting;
		}
	}
}
