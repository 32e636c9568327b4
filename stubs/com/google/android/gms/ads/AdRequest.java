/*
 * Stand-in for Google Mobile Ads' ad request (ads are not served here). See README.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder() {
        }

        /** Adds a test device; the stand-in serves every device alike. */
        public Builder a(String device) {
            return this;
        }

        public AdRequest a() {
            return new AdRequest();
        }
    }
}
