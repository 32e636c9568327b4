/*
 * Stand-in for Google Play services' API key (not served here). See README.
 */
package com.google.android.gms.common.api;

public class Api {
}
