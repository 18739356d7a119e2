// Stand-in for Google Drive's Drive entry point: the app-folder scope snapshots need.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Scope;

public final class Drive {
	public static final Scope SCOPE_APPFOLDER = new Scope();
}
