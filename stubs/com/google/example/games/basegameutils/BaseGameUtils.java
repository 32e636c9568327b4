/*
 * Stand-in for the Play Games sample's helper BaseGameUtils (not served here): it shows sign-in
 * errors; the stand-in sign-in has no resolution to start. See README.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class BaseGameUtils {
    /** Shows the error and returns whether a resolution started: never, here. */
    public static boolean a(Activity activity, GoogleApiClient client, ConnectionResult result, String message) {
        a(activity, message).show();
        return false;
    }

    /** A dialog with the message and OK. */
    public static Dialog a(Activity activity, String message) {
        return new AlertDialog.Builder(activity).setMessage(message).setNeutralButton(android.R.string.ok, null).create();
    }
}
