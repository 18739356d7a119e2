// Stand-in for App Invites' AppInviteInvitationResult (shrunk name gms.a.f): status and the invitation Intent.
package com.google.android.gms.a;

import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.w;

public final class f implements w {
	private final Status status;
	public final Intent invitationIntent;

	f(Status status, Intent invitationIntent) {
		this.status = status;
		this.invitationIntent = invitationIntent;
	}

	@Override
	public Status a() {
		return status;
	}
}
