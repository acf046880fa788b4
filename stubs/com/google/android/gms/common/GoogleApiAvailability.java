// Stand-in for play-services-base's GoogleApiAvailability: the Play services of the device are a device
// service that can't run here; location comes from the platform LocationManager (see gms.location stand-ins).
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        // Always SUCCESS; the library checks the device's installed Play services.
        return ConnectionResult.SUCCESS;
    }
}
