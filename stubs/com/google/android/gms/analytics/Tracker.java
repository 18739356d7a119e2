// Stand-in for Google Analytics' Tracker: records every hit sent, with the screen set at the time.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Tracker {
	public final List<Map<String, String>> hits = Collections.synchronizedList(new ArrayList<>());
	private volatile String screen;

	public void setScreenName(String screenName) {
		screen = screenName;
	}

	public void send(Map<String, String> hit) {
		Map<String, String> recorded = new HashMap<>(hit);
		if (screen != null)
			recorded.put("&cd", screen);
		hits.add(recorded);
	}
}
