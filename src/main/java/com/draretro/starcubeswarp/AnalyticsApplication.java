package com.draretro.starcubeswarp;

import android.app.Application;

/**
 * The application: keeps the one analytics tracker the activity sends to.
 */
public class AnalyticsApplication extends Application {

	private com.google.android.gms.analytics.Tracker tracker;

	/** The tracker for the given tracking id, made on the first call. */
	public synchronized com.google.android.gms.analytics.Tracker getTracker(String trackingId) {
		// The first tracking id wins: later calls return the same tracker, whatever id they pass.
		if (tracker == null) {
			tracker = com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).newTracker(trackingId);
		}
		return tracker;
	}
}
