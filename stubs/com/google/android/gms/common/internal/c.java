/*
 * Stand-in for Google Play services' precondition check (not served here). See README.
 */
package com.google.android.gms.common.internal;

public class c {
    /** The reference, which must not be null. */
    public static <T> T a(T reference, Object message) {
        if (reference == null) throw new NullPointerException(String.valueOf(message));
        return reference;
    }
}
