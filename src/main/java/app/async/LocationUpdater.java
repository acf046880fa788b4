/*
 * Forwards to the LocationManager overload that takes a LocationRequest and Executor, delivering
 * listener callbacks on that executor; the platform adds it in API level 31.
 */
package app.async;

import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationRequest;

import java.util.concurrent.Executor;

public final class LocationUpdater {
    public static void requestUpdates(LocationManager locationManager, String provider, LocationRequest locationRequest, Executor executor, LocationListener locationListener) {
        locationManager.requestLocationUpdates(provider, locationRequest, executor, locationListener);
    }
}
