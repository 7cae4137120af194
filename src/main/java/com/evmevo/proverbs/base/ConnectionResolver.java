/*
 * Turns game-service connection and sign-in failures into a plain alert with one OK button; no
 * resolution flow is started and nothing is retried.
 */
package com.evmevo.proverbs.base;

import android.app.Activity;
import android.app.AlertDialog;

import com.evmevo.proverbs.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Handles failed game-service connections and sign-in results.
 */
public class ConnectionResolver {

    /**
     * Shows the given message and returns false: a failed connection carries no resolution that
     * could be started from here.
     */
    public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client, ConnectionResult result,
            int requestCode, String errorMessage) {
        // Callers get false back every time, so they must treat the connection as not resolved.
        showMessage(activity, errorMessage);
        return false;
    }

    /**
     * Shows the sign-in failure after a sign-in request came back without success.
     */
    public static void showActivityResultError(Activity activity, int requestCode, int resultCode) {
        showMessage(activity, activity.getString(R.string.sign_in_failed));
    }

    private static void showMessage(Activity activity, String message) {
        // A null listener on the neutral button still dismisses the dialog when OK is tapped.
        new AlertDialog.Builder(activity).setMessage(message)
                .setNeutralButton(android.R.string.ok, null).show();
    }
}
