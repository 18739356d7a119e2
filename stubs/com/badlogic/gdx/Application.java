// Stand-in for libGDX's Application (reached as Gdx.app): log, preferences, type, exit.
package com.badlogic.gdx;

import android.util.Log;
import java.util.HashMap;
import java.util.Map;

public class Application {
	private final android.app.Activity activity;
	private final Map<String, Preferences> preferences = new HashMap<String, Preferences>();
	private int logLevel = 2;

	public Application(android.app.Activity activity) { this.activity = activity; }

	public void log(String tag, String message) {
		if (logLevel >= 2) Log.i(tag, message);
	}

	public void error(String tag, String message) {
		if (logLevel >= 1) Log.e(tag, message);
	}

	public void error(String tag, String message, Throwable exception) {
		if (logLevel >= 1) Log.e(tag, message, exception);
	}

	public void setLogLevel(int level) { logLevel = level; }

	public int getLogLevel() { return logLevel; }

	public Preferences getPreferences(String name) {
		Preferences prefs = preferences.get(name);
		if (prefs == null) preferences.put(name, prefs = new Preferences(activity.getSharedPreferences(name, android.content.Context.MODE_PRIVATE)));
		return prefs;
	}

	/**
	 * Always Android in this stub, even on a desktop JVM; libGDX reports the backend actually
	 * running.
	 */
	public ApplicationType getType() { return ApplicationType.Android; }

	public void exit() { activity.finish(); }

	/** The platform the application runs on; the stand-in reports Android. */
	public enum ApplicationType {
		Android, Desktop
	}
}
