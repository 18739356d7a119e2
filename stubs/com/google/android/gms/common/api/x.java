// Stand-in for Play services' ResultCallback (shrunk name common.api.x): receives a result on the main looper.
package com.google.android.gms.common.api;

public interface x<R extends w> {
	void a(R result);
}
