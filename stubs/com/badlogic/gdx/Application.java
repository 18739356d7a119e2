// Stand-in for libGDX's Application (never named by the code; reached as g.a, Gdx.a, Gdx.app): log, preferences, type, exit.
package com.badlogic.gdx;

import android.util.Log;
import java.util.HashMap;
import java.util.Map;

public class Application {
	private final android.app.Activity activity;
	private final Map<String, s> preferences = new HashMap<String, s>();
	private int logLevel = 2;

	public Application(android.app.Activity activity) { this.activity = activity; }

	public void c(String tag, String message) {
		if (logLevel >= 2) Log.i(tag, message);
	}

	public void b(String tag, String message) {
		if (logLevel >= 1) Log.e(tag, message);
	}

	public void a(String tag, String message, Throwable exception) {
		if (logLevel >= 1) Log.e(tag, message, exception);
	}

	public void a(int level) { logLevel = level; }

	public int c() { return logLevel; }

	public s a(String name) {
		s prefs = preferences.get(name);
		if (prefs == null) preferences.put(name, prefs = new s(activity.getSharedPreferences(name, android.content.Context.MODE_PRIVATE)));
		return prefs;
	}

	public b_2 d() { return b_2.Android; }

	public void e() { activity.finish(); }
}
