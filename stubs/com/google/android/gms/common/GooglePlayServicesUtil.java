/*
 * Stand-in for Google Play services' availability check (not served here): the stand-in services
 * are always available. See README.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class GooglePlayServicesUtil {
    /** ConnectionResult.SUCCESS */
    private static final int SUCCESS = 0;

    /** The availability of the services on this device. */
    public static int a(Context context) {
        return SUCCESS;
    }

    /** The dialog for an error code, or null when there is no error to show. */
    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        if (errorCode == SUCCESS) return null;
        return new AlertDialog.Builder(activity).setMessage("Google Play services error " + errorCode).create();
    }
}
