// Stand-in for Google Analytics' HitBuilders.EventBuilder (shrunk name analytics.j).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class j {
	private final Map<String, String> hit = new HashMap<>();

	/** setCategory */
	public j a(String category) {
		hit.put("&ec", category);
		return this;
	}

	/** setAction */
	public j b(String action) {
		hit.put("&ea", action);
		return this;
	}

	/** setLabel */
	public j c(String label) {
		hit.put("&el", label);
		return this;
	}

	/** setValue */
	public j a(long value) {
		hit.put("&ev", Long.toString(value));
		return this;
	}

	public Map<String, String> a() {
		Map<String, String> built = new HashMap<>(hit);
		built.put("&t", "event");
		return built;
	}
}
