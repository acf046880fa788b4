// Stand-in for play-services-location's LocationResult.
package com.google.android.gms.location;

import android.location.Location;

public final class LocationResult {
    /**
     * Holds one location here, while Play services' result keeps a list (getLocations).
     */
    private final Location lastLocation;

    LocationResult(Location lastLocation) {
        this.lastLocation = lastLocation;
    }

    public Location getLastLocation() {
        return lastLocation;
    }
}
