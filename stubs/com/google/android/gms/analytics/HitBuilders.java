// Stand-in for Google Analytics' HitBuilders: holds the builders of the hits a Tracker sends.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class HitBuilders {
	private HitBuilders() {
	}

	/** Stand-in for HitBuilders.ScreenViewBuilder: a screen-view hit's custom dimensions. */
	public static final class ScreenViewBuilder {
		private final Map<String, String> hit = new HashMap<>();

		public ScreenViewBuilder setCustomDimension(int index, String value) {
			hit.put("&cd" + index, value);
			return this;
		}

		public Map<String, String> build() {
			Map<String, String> built = new HashMap<>(hit);
			built.put("&t", "screenview");
			return built;
		}
	}

	/** Stand-in for HitBuilders.EventBuilder: an event hit's fields. */
	public static final class EventBuilder {
		private final Map<String, String> hit = new HashMap<>();

		public EventBuilder setCategory(String category) {
			hit.put("&ec", category);
			return this;
		}

		public EventBuilder setAction(String action) {
			hit.put("&ea", action);
			return this;
		}

		public EventBuilder setLabel(String label) {
			hit.put("&el", label);
			return this;
		}

		public EventBuilder setValue(long value) {
			hit.put("&ev", Long.toString(value));
			return this;
		}

		public Map<String, String> build() {
			Map<String, String> built = new HashMap<>(hit);
			built.put("&t", "event");
			return built;
		}
	}
}
