// Stand-in for Play Games' Games entry point: the services the code calls, kept in memory; reset() empties them.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.multiplayer.Invitations;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;
import com.google.android.gms.games.snapshot.Snapshots;

public class Games {
	public static final Api API = new Api();
	public static final Scope SCOPE_GAMES = new Scope();
	public static Achievements Achievements;
	public static Leaderboards Leaderboards;
	public static Invitations Invitations;
	public static RealTimeMultiplayer RealTimeMultiplayer;
	public static Players Players;
	public static Snapshots Snapshots;

	static {
		reset();
	}

	/** The client then disconnects. */
	public static PendingResult<Status> signOut(GoogleApiClient client) {
		return new PendingResult<>(new Status(client.isConnected() ? 0 : 4));
	}

	/** Empties every store, forgets rooms and invitations, lets sign-in succeed (tests and the example start clean). */
	public static void reset() {
		GoogleApiClient.signInError = 0;
		Achievements = new Achievements();
		Leaderboards = new Leaderboards();
		Invitations = new Invitations();
		RealTimeMultiplayer = new RealTimeMultiplayer();
		Players = new Players();
		Snapshots = new Snapshots();
	}
}
