/*
 * Builds an alert dialog with the stored message and one neutral OK button with no listener, so
 * tapping it only closes the dialog.
 */
package com.draretro.starcubeswarp;

import android.app.Activity;
import android.app.AlertDialog;

class AlertDialogRunnable implements Runnable {

	private final Activity activity;
	private final String message;

	AlertDialogRunnable(Activity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		new AlertDialog.Builder(activity)
				.setMessage(message)
				.setNeutralButton(android.R.string.ok, null).create().show();
	}
}
