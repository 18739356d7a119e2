// Stand-in for App Invites' AppInviteInvitation: holds the IntentBuilder of the invite screen.
package com.google.android.gms.appinvite;

import android.content.Intent;

public final class AppInviteInvitation {
	private AppInviteInvitation() {
	}

	/** Stand-in for AppInviteInvitation.IntentBuilder: the invite screen's Intent with title, message, tracking id. */
	public static final class IntentBuilder {
		private final Intent intent = new Intent("com.google.android.gms.appinvite.ACTION_APP_INVITE");

		public IntentBuilder(CharSequence title) {
			intent.putExtra("title", title);
		}

		public IntentBuilder setMessage(CharSequence message) {
			intent.putExtra("message", message);
			return this;
		}

		public IntentBuilder setGoogleAnalyticsTrackingId(String trackingId) {
			intent.putExtra("google_analytics_tracking_id", trackingId);
			return this;
		}

		public Intent build() {
			return new Intent(intent);
		}
	}
}
