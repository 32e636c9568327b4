/*
 * Stand-in for Google Play services' pending result (not served here): the stand-in's results
 * are ready at once, so the callback gets the result when it is set. See README.
 */
package com.google.android.gms.common.api;

public class PendingResult {
    private final Result result;

    public PendingResult(Result result) {
        this.result = result;
    }

    /** Sets the callback that gets the result. */
    public void a(ResultCallback callback) {
        callback.onResult(result);
    }
}
