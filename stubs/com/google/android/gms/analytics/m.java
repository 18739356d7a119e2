// Stand-in for Google Analytics' HitBuilders.ScreenViewBuilder (shrunk name analytics.m).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class m {
	private final Map<String, String> hit = new HashMap<>();

	/** setCustomDimension */
	public m a(int index, String value) {
		hit.put("&cd" + index, value);
		return this;
	}

	public Map<String, String> a() {
		Map<String, String> built = new HashMap<>(hit);
		built.put("&t", "screenview");
		return built;
	}
}
