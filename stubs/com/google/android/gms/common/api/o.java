// Stand-in for Play services' GoogleApiClient.Builder (shrunk name common.api.o): collects the callbacks of a client.
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class o {
	private final List<q> callbacks = new ArrayList<>();
	private final List<r> failures = new ArrayList<>();

	public o(Context context) {
	}

	public o a(q callback) {
		callbacks.add(callback);
		return this;
	}

	public o a(r listener) {
		failures.add(listener);
		return this;
	}

	public o a(Api api) {
		return this;
	}

	public o a(Scope scope) {
		return this;
	}

	public n b() {
		return new n(callbacks, failures);
	}
}
