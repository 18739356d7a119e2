// Stand-in for libGDX's Preferences on SharedPreferences: values read back at once, flush commits.
package com.badlogic.gdx;

import android.content.SharedPreferences;
import java.util.HashMap;
import java.util.Map;

/**
 * This stub keeps only boolean, int and string values, and getInteger needs a default; libGDX's
 * Preferences also handles longs and floats and has a one-argument getInteger.
 */
public class Preferences {
	private final SharedPreferences shared;
	private final Map<String, Object> values;
	private final Map<String, Object> changed = new HashMap<String, Object>();

	public Preferences(SharedPreferences shared) {
		this.shared = shared;
		values = new HashMap<String, Object>(shared.getAll());
	}

	private Preferences put(String key, Object value) {
		values.put(key, value);
		changed.put(key, value);
		return this;
	}

	public boolean getBoolean(String key) {
		Object v = values.get(key);
		return v instanceof Boolean && (Boolean) v;
	}

	public Preferences putBoolean(String key, boolean value) { return put(key, value); }

	public Preferences putInteger(String key, int value) { return put(key, value); }

	public Preferences putString(String key, String value) { return put(key, value); }

	public String getString(String key) {
		Object v = values.get(key);
		return v instanceof String ? (String) v : "";
	}

	public int getInteger(String key, int defValue) {
		Object v = values.get(key);
		return v instanceof Integer ? (Integer) v : defValue;
	}

	public void remove(String key) {
		values.remove(key);
		changed.put(key, null);
	}

	public void flush() {
		SharedPreferences.Editor editor = shared.edit();
		for (Map.Entry<String, Object> e : changed.entrySet()) {
			Object v = e.getValue();
			if (v == null) editor.remove(e.getKey());
			else if (v instanceof Boolean) editor.putBoolean(e.getKey(), (Boolean) v);
			else if (v instanceof Integer) editor.putInt(e.getKey(), (Integer) v);
			else editor.putString(e.getKey(), (String) v);
		}
		changed.clear();
		editor.commit();
	}
}
