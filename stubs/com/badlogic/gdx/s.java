// Stand-in for libGDX's Preferences (shrunk name s) on SharedPreferences: values read back at once, a() (flush) commits.
package com.badlogic.gdx;

import android.content.SharedPreferences;
import java.util.HashMap;
import java.util.Map;

public class s {
	private final SharedPreferences shared;
	private final Map<String, Object> values;
	private final Map<String, Object> changed = new HashMap<String, Object>();

	public s(SharedPreferences shared) {
		this.shared = shared;
		values = new HashMap<String, Object>(shared.getAll());
	}

	private s put(String key, Object value) {
		values.put(key, value);
		changed.put(key, value);
		return this;
	}

	public boolean a(String key) {
		Object v = values.get(key);
		return v instanceof Boolean && (Boolean) v;
	}

	public s a(String key, boolean value) { return put(key, value); }

	public s a(String key, int value) { return put(key, value); }

	public s a(String key, String value) { return put(key, value); }

	public String b(String key) {
		Object v = values.get(key);
		return v instanceof String ? (String) v : "";
	}

	public int b(String key, int defValue) {
		Object v = values.get(key);
		return v instanceof Integer ? (Integer) v : defValue;
	}

	public void c(String key) {
		values.remove(key);
		changed.put(key, null);
	}

	public void a() {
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
