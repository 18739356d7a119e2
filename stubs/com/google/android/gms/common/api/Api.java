// Stand-in for Play services' Api: names a service added to the client builder.
package com.google.android.gms.common.api;

public final class Api {
	public final String name;

	public Api(String name) {
		this.name = name;
	}
}
