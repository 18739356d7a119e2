// Stand-in for Play Games' Games entry point (also reached as games.c_2): the services the code calls, kept in memory; reset() empties them.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.n;
import com.google.android.gms.games.c.Leaderboards;
import com.google.android.gms.games.multiplayer.Invitations;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;
import com.google.android.gms.games.snapshot.Snapshots;

public class Games {
	public static final Api c = new Api();
	public static final Scope b = new Scope();
	public static Achievements g;
	public static Leaderboards j;
	public static Invitations k;
	public static RealTimeMultiplayer m;
	public static Players o;
	public static Snapshots s;

	static {
		reset();
	}

	/** signOut(client): the client then disconnects. */
	public static PendingResult<Status> b(n client) {
		return new PendingResult<>(new Status(client.d() ? 0 : 4));
	}

	/** Empties every store, forgets rooms and invitations, lets sign-in succeed (tests and the example start clean). */
	public static void reset() {
		n.signInError = 0;
		g = new Achievements();
		j = new Leaderboards();
		k = new Invitations();
		m = new RealTimeMultiplayer();
		o = new Players();
		s = new Snapshots();
	}
}
