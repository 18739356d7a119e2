// Stand-in for Play Games' Achievements API (Games.g): keeps the unlocked ids and the steps reached per id.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.n;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class Achievements {
	public final Set<String> unlocked = Collections.synchronizedSet(new LinkedHashSet<>());
	public final Map<String, Integer> steps = Collections.synchronizedMap(new LinkedHashMap<>());

	/** unlock */
	public void a(n client, String id) {
		if (client.d())
			unlocked.add(id);
	}

	/** setSteps: the callers give the count reached so far; steps never go down. */
	public void a(n client, String id, int reached) {
		if (client.d())
			steps.merge(id, reached, Math::max);
	}

	/** The achievements screen, listing the unlocked ids. */
	public Intent a(n client) {
		return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS")
				.putStringArrayListExtra("unlocked", new ArrayList<>(unlocked));
	}
}
