// Stand-in for Play services' GoogleApiAvailability: the stand-in's services are present; error dialogs name the code.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class GoogleApiAvailability {
	private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

	public static GoogleApiAvailability getInstance() {
		return INSTANCE;
	}

	/** 0: the stand-in is always installed. */
	public int isGooglePlayServicesAvailable(Context context) {
		return 0;
	}

	public Dialog getErrorDialog(Activity activity, int error, int requestCode) {
		return getErrorDialog(activity, error, requestCode, null);
	}

	/** None for 0 (success), else a dialog naming the error. */
	public Dialog getErrorDialog(Activity activity, int error, int requestCode, DialogInterface.OnCancelListener cancel) {
		if (error == 0)
			return null;
		return new AlertDialog.Builder(activity).setMessage("Google Play services error " + error)
				.setOnCancelListener(cancel).create();
	}
}
