// Stand-in for App Invites' AppInviteInvitation.IntentBuilder (shrunk name gms.a.e): the invite screen's Intent with title, message, tracking id.
package com.google.android.gms.a;

import android.content.Intent;

public final class e {
	private final Intent intent = new Intent("com.google.android.gms.appinvite.ACTION_APP_INVITE");

	public e(CharSequence title) {
		intent.putExtra("title", title);
	}

	/** setMessage */
	public e a(CharSequence message) {
		intent.putExtra("message", message);
		return this;
	}

	/** setGoogleAnalyticsTrackingId */
	public e a(String trackingId) {
		intent.putExtra("google_analytics_tracking_id", trackingId);
		return this;
	}

	public Intent a() {
		return new Intent(intent);
	}
}
