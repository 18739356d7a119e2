// Stand-in for App Invites' AppInvite entry point: its API and the invitation lookup.
package com.google.android.gms.appinvite;

import com.google.android.gms.common.api.Api;

public final class AppInvite {
	public static final Api API = new Api();
	public static final AppInviteApi AppInviteApi = new AppInviteApi();
}
