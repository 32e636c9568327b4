/*
 * Stand-in for Google Play services' result callback (not served here). See README.
 */
package com.google.android.gms.common.api;

public interface ResultCallback {
    void onResult(Result result);
}
