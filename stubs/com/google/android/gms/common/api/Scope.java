/*
 * Stand-in for Google Play services' OAuth scope (not served here). See README.
 */
package com.google.android.gms.common.api;

public class Scope {
    public final String uri;

    public Scope(String uri) {
        this.uri = uri;
    }
}
