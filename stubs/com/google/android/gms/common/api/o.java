// Stand-in for Play services' GoogleApiClient.Builder (shrunk name common.api.o): collects the callbacks and services of a client.
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class o {
	private final List<q> callbacks = new ArrayList<>();
	private final List<r> failures = new ArrayList<>();
	private final List<Object> services = new ArrayList<>();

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
		services.add(api);
		return this;
	}

	public o a(Scope scope) {
		services.add(scope);
		return this;
	}

	public n b() {
		return new n(callbacks, failures, services);
	}
}
