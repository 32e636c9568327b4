/*
 * Stand-in for Google Mobile Ads' interstitial ad (ads are not served here): loading makes an ad
 * ready; showing it uses it up and, as nothing is shown, reports the close at once. See README.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    /** Whether an ad is loaded. */
    public final Loaded a = new Loaded();
    private AdListener listener;

    public static class Loaded {
        private boolean ready;

        public boolean a() {
            return ready;
        }
    }

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        a.ready = true;
    }

    /** Shows the loaded ad. */
    public void a() {
        if (!a.ready) return;
        a.ready = false;
        if (listener != null) listener.c();
    }
}
