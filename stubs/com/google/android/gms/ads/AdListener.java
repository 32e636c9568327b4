/*
 * Stand-in for Google Mobile Ads' ad listener (ads are not served here). See README.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    /** Called when the ad is closed. */
    public void c() {
    }
}
