// Stand-in for Play services' Result (shrunk name common.api.w): anything that carries a Status.
package com.google.android.gms.common.api;

public interface w {
	Status a();
}
