// Stand-in for Google Drive's Drive entry point (shrunk name drive.a): the app-folder scope snapshots need.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Scope;

public final class a {
	public static final Scope c = new Scope();
}
