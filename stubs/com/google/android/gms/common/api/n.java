// Stand-in for Play services' GoogleApiClient (shrunk name common.api.n): connects as the one local player, answering on the main looper.
package com.google.android.gms.common.api;

import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class n {
	/** While not 0, connecting fails with this error code (4 = sign-in required, resolved by the sign-in screen). */
	public static int signInError = 0;

	private final List<q> callbacks;
	private final List<r> failures;
	private volatile boolean connected, connecting;
	private volatile int connections;

	n(List<q> callbacks, List<r> failures) {
		this.callbacks = new ArrayList<>(callbacks);
		this.failures = new ArrayList<>(failures);
	}

	/** connect() */
	public void b() {
		if (connected || connecting)
			return;
		connecting = true;
		PendingResult.onMain(() -> {
			if (!connecting)
				return;
			connecting = false;
			int error = signInError;
			if (error != 0) {
				Intent resolution = error == 4 || error == 6 ? new Intent("com.google.android.gms.SIGN_IN") : null;
				for (r listener : failures)
					listener.a(new ConnectionResult(error, resolution));
				return;
			}
			connected = true;
			connections++;
			for (q callback : callbacks)
				callback.a(null);
		});
	}

	/** disconnect() */
	public void c() {
		connected = false;
		connecting = false;
	}

	public boolean d() {
		return connected;
	}

	public boolean e() {
		return connecting;
	}

	/** How many times this client has connected (the snapshot stand-in syncs a device on each). */
	public int connections() {
		return connections;
	}
}
