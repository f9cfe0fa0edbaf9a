// Stand-in for the Google location API: receives the updates asked for with
// FusedLocationProviderClient.requestLocationUpdates.
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
        // Nothing by default: subclasses take the positions they need
    }
}
