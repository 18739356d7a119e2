// Stand-in for Play services' ConnectionResult: a failed connection's error code and, when it can be resolved, the screen that resolves it.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public final class ConnectionResult {
	private final int code;
	private final Intent resolution;

	public ConnectionResult(int code, Intent resolution) {
		this.code = code;
		this.resolution = resolution;
	}

	public boolean hasResolution() {
		return resolution != null;
	}

	/** The activity gets the result under requestCode. */
	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		if (resolution == null)
			throw new IntentSender.SendIntentException("no resolution for error " + code);
		// Starts the Intent itself; Play services starts a PendingIntent's IntentSender.
		activity.startActivityForResult(resolution, requestCode);
	}

	public int getErrorCode() {
		return code;
	}

	@Override
	public String toString() {
		return "ConnectionResult{statusCode=" + code + ", resolution=" + resolution + "}";
	}
}
