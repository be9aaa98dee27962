/*
 * Plain stand-in for Google Play services: the status that GoogleApiAvailability answers.
 */
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
