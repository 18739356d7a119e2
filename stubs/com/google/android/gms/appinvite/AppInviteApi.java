// Stand-in for App Invites' AppInviteApi: tells whether the activity was started from an app invitation.
package com.google.android.gms.appinvite;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.GoogleApiClient;

public final class AppInviteApi {
	/** Extra of a launch Intent that came from an invitation. */
	private static final String INVITATION_ID = "com.google.android.gms.appinvite.INVITATION_ID";

	/** Status 0 when the launch Intent carries an invitation id, else 16 (none). */
	public PendingResult<AppInviteInvitationResult> getInvitation(GoogleApiClient client, Activity activity, boolean launchDeepLink) {
		// launchDeepLink is ignored; App Invites fires the deep link when it is true.
		Intent launch = activity.getIntent();
		boolean invited = launch != null && launch.getStringExtra(INVITATION_ID) != null;
		return new PendingResult<>(new AppInviteInvitationResult(new Status(invited ? 0 : 16)));
	}
}
