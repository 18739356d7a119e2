// Stand-in for App Invites' AppInviteInvitationResult: the lookup's status.
package com.google.android.gms.appinvite;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.Result;

public final class AppInviteInvitationResult implements Result {
	private final Status status;

	AppInviteInvitationResult(Status status) {
		this.status = status;
	}

	@Override
	public Status getStatus() {
		return status;
	}
}
