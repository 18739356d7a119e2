/*
 * Shows the stored message in an alert with one OK button and no listener; Builder.show both
 * creates and displays the dialog.
 */
package com.draretro.starcubeswarp;

import android.app.Activity;
import android.app.AlertDialog;

class AlertRunnable implements Runnable {

	private final Activity activity;
	private final String message;

	AlertRunnable(Activity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		new AlertDialog.Builder(activity).setMessage(message)
				.setNeutralButton(android.R.string.ok, null).show();
	}
}
