// Stand-in for Play Games' Players API (Games.o): the one local player the client signs in as.
package com.google.android.gms.games;

import com.google.android.gms.common.api.n;

public final class Players {
	public String id = "local_player";
	public String name = "You";

	/** getCurrentPlayerId: null while not signed in. */
	public String a(n client) {
		return client.d() ? id : null;
	}
}
