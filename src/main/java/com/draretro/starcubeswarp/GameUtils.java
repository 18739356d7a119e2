/*
 * Shows Play services failures to the player. showActivityResultError chooses a message for a
 * failed activity result, and resolveConnectionFailure starts the resolution a failed connection
 * offers or else shows an error dialog. Both fall back to a plain message when Play services give
 * no dialog. showMessage and showAlert post their dialogs with runOnUiThread, so they may be
 * called off the UI thread.
 */
package com.draretro.starcubeswarp;

import android.app.Activity;
import android.app.Dialog;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class GameUtils {

	/**
	 * status becomes the request code of the error dialog; message1 is the string resource shown
	 * when no dialog exists.
	 */
	public static void showActivityResultError(final Activity activity,
			final int status, final int hint, final int message1) {
		if (activity == null) {
			Log.e("BaseGameUtils",
					"*** No Activity. Can't show failure dialog!");
			return;
		}
		switch (hint) {
		case 10002:
			showMessage(activity, activity.getString(R.string.sign_in_failed));
			break;
		case 10003:
			showMessage(activity, activity.getString(R.string.license_failed));
			break;
		case 10004:
			showMessage(activity,
					activity.getString(R.string.app_misconfigured));
			break;
		default:
			final GoogleApiAvailability api = GoogleApiAvailability
					.getInstance();
			int errorCode = api.isGooglePlayServicesAvailable(activity);
			Log.e("BaseGamesUtils", "errorCode: " + errorCode);
			final Dialog errorDialog = api.getErrorDialog(
					activity, errorCode, status, null);

			if (errorDialog != null) {
				errorDialog.show();
			} else {
				// No built-in dialog: show the fallback error message.
				Log.e("BaseGamesUtils",
						"No standard error dialog available. Making fallback dialog.");

				showMessage(activity, activity.getString(message1));
			}
		}
	}

	public static void showMessage(Activity activity, String message) {
		activity.runOnUiThread(new AlertRunnable(activity, message));
	}

	public static void showAlert(Activity activity, String message) {
		activity.runOnUiThread(new AlertDialogRunnable(activity, message));
	}

	public static boolean resolveConnectionFailure(final Activity activity,
			final com.google.android.gms.common.api.GoogleApiClient client,
			final ConnectionResult result, final int status,
			final String message) {

		boolean resolved = false;

		// Returns true only after the resolution activity has started, and its result comes back
		// with status as the request code. If sending fails, the client reconnects and false is
		// returned.
		if (result.hasResolution()) {
			try {
				result.startResolutionForResult(activity, status);
				resolved = true;
			} catch (IntentSender.SendIntentException e) {
				// The resolution intent could not be sent.
				client.connect();
			}
		} else {
			int errorCode = result.getErrorCode();
			Dialog errorDialog = GoogleApiAvailability.getInstance().getErrorDialog(activity,
					errorCode, status);

			if (errorDialog != null) {
				errorDialog.show();
			} else {
				// no built-in dialog: show the fallback error message
				showAlert(activity, message);
			}
		}
		return resolved;
	}
}
