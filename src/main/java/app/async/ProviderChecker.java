/*
 * Static wrapper over LocationManager.hasProvider, which the platform adds in API level 31.
 */
package app.async;

import android.location.LocationManager;

public final class ProviderChecker {
    public static boolean hasProvider(LocationManager locationManager, String provider) {
        return locationManager.hasProvider(provider);
    }
}
