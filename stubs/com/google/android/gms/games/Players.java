// Stand-in for Play Games' Players API (Games.Players): the one local player the client signs in as.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Players {
	public String id = "local_player";
	public String name = "You";

	/** Null while not signed in. */
	public String getCurrentPlayerId(GoogleApiClient client) {
		return client.isConnected() ? id : null;
	}
}
