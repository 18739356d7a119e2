// Stand-in for App Invites' AppInviteInvitationResult (shrunk name gms.a.f): the lookup's status.
package com.google.android.gms.a;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.w;

public final class f implements w {
	private final Status status;

	f(Status status) {
		this.status = status;
	}

	@Override
	public Status a() {
		return status;
	}
}
