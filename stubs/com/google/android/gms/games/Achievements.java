// Stand-in for Play Games' Achievements API (Games.Achievements): keeps the unlocked ids and the steps reached per id.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class Achievements {
	public final Set<String> unlocked = Collections.synchronizedSet(new LinkedHashSet<>());
	public final Map<String, Integer> steps = Collections.synchronizedMap(new LinkedHashMap<>());

	public void unlock(GoogleApiClient client, String id) {
		if (client.isConnected())
			unlocked.add(id);
	}

	/** The callers give the count reached so far; steps never go down. */
	public void setSteps(GoogleApiClient client, String id, int reached) {
		if (client.isConnected())
			steps.merge(id, reached, Math::max);
	}

	/** The achievements screen, listing the unlocked ids. */
	public Intent getAchievementsIntent(GoogleApiClient client) {
		return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS")
				.putStringArrayListExtra("unlocked", new ArrayList<>(unlocked));
	}
}
