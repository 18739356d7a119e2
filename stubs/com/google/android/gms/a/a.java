// Stand-in for App Invites' AppInvite entry point (shrunk name gms.a.a): its API and the invitation lookup.
package com.google.android.gms.a;

import com.google.android.gms.common.api.Api;

public final class a {
	public static final Api b = new Api();
	public static final AppInviteApi c = new AppInviteApi();
}
