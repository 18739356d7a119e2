// Stand-in for Play services' PendingResult: the answer of a call made on the stand-in's stored state; await or a main-looper callback.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public final class PendingResult<R extends Result> {
	private final R result;

	public PendingResult(R result) {
		this.result = result;
	}

	/** The call already ran, so this returns at once. */
	public R await() {
		// Returns on the main thread here; Play services' await() throws there.
		return result;
	}

	/** Answered on the main looper, as the service answers asynchronously. */
	public void setResultCallback(final ResultCallback<? super R> callback) {
		onMain(() -> callback.onResult(result));
	}

	/** Posts stand-in callbacks to the main looper. */
	public static void onMain(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
