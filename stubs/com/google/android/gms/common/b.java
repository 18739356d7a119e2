// Stand-in for Play services' GoogleApiAvailability (shrunk name common.b): the stand-in's services are present; error dialogs name the code.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class b {
	private static final b INSTANCE = new b();

	public static b a() {
		return INSTANCE;
	}

	/** isGooglePlayServicesAvailable: 0, the stand-in is always installed. */
	public int a(Context context) {
		return 0;
	}

	public Dialog a(Activity activity, int error, int requestCode) {
		return a(activity, error, requestCode, null);
	}

	/** getErrorDialog: none for 0 (success), else a dialog naming the error. */
	public Dialog a(Activity activity, int error, int requestCode, DialogInterface.OnCancelListener cancel) {
		if (error == 0)
			return null;
		return new AlertDialog.Builder(activity).setMessage("Google Play services error " + error)
				.setOnCancelListener(cancel).create();
	}
}
