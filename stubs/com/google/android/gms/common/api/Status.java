/*
 * Stand-in for Google Play services' status (not served here). See README.
 */
package com.google.android.gms.common.api;

public class Status {
    /** CommonStatusCodes.SIGN_IN_REQUIRED */
    public static final int SIGN_IN_REQUIRED = 4;
    /** The status code: 0 is success. */
    public final int i;

    public Status(int code) {
        i = code;
    }
}
