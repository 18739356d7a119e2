// Stand-in for Play services' GoogleApiClient: connects as the one local player, answering on the main looper.
package com.google.android.gms.common.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
	/** While not 0, connecting fails with this error code (4 = sign-in required, resolved by the sign-in screen). */
	public static int signInError = 0;

	private final List<ConnectionCallbacks> callbacks;
	private final List<OnConnectionFailedListener> failures;
	private volatile boolean connected, connecting;
	private volatile int connections;

	GoogleApiClient(List<ConnectionCallbacks> callbacks, List<OnConnectionFailedListener> failures) {
		this.callbacks = new ArrayList<>(callbacks);
		this.failures = new ArrayList<>(failures);
	}

	public void connect() {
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
				for (OnConnectionFailedListener listener : failures)
					listener.onConnectionFailed(new ConnectionResult(error, resolution));
				return;
			}
			connected = true;
			connections++;
			for (ConnectionCallbacks callback : callbacks)
				callback.onConnected(null);
		});
	}

	public void disconnect() {
		connected = false;
		connecting = false;
	}

	public boolean isConnected() {
		return connected;
	}

	public boolean isConnecting() {
		return connecting;
	}

	/** How many times this client has connected (the snapshot stand-in syncs a device on each). */
	public int connections() {
		return connections;
	}

	/** Stand-in for GoogleApiClient.Builder: collects the callbacks of a client. */
	public static final class Builder {
		private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
		private final List<OnConnectionFailedListener> failures = new ArrayList<>();

		public Builder(Context context) {
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
			callbacks.add(callback);
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			failures.add(listener);
			return this;
		}

		public Builder addApi(Api api) {
			// Ignored, so build() succeeds with no API; Play services' build() throws when none
			// was added.
			return this;
		}

		public Builder addScope(Scope scope) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(callbacks, failures);
		}
	}

	/** Stand-in for GoogleApiClient.ConnectionCallbacks. */
	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	/** Stand-in for GoogleApiClient.OnConnectionFailedListener. */
	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}
}
