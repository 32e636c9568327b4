/*
 * Stand-in for Google Play services' result (not served here). See README.
 */
package com.google.android.gms.common.api;

public interface Result {
}
