/*
 * Stand-in for Google Play services' connection result (not served here). See README.
 */
package com.google.android.gms.common;

public class ConnectionResult {
}
