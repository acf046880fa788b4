/*
 * Singleton that asks the fused location provider for fixes while tracking is enabled, passes each
 * accepted fix to its registered listeners, and remembers the latest one. Enabling tracking or a
 * move to the foreground calls startTrackLocation. That method checks permission, the device
 * feature, Play services and the system location setting, then requests the last known location.
 * The success or failure callback checks that fix and then starts either the
 * PhoneOnlyLocationTracker escalation or plain periodic updates, as LocationRequestTypeProvider
 * decides. Disabling tracking or a move to the background removes both update sources.
 */
package ch.brivetro.digital.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import ch.brivetro.digital.BeagleNative;
import ch.brivetro.digital.models.LocationConfig;
import ch.brivetro.digital.tracking.configuration.LocationConfiguration;
import ch.brivetro.digital.utils.ApplicationStateUtils;
import ch.brivetro.digital.utils.LogUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import java.util.LinkedHashSet;
import java.util.Set;

public class LocationManager {

    /**
     * Volatile so the unlocked read in getInstance sees a fully constructed instance once it has
     * been published.
     */
    private static volatile LocationManager INSTANCE;

    private static final Object lock = new Object();

    private static final long ONE_SECOND = 1000;

    private static final long ONE_MINUTE = ONE_SECOND * 60L;

    /**
     * A last-known fix older than 30 * ONE_MINUTE = 1,800,000 ms is not reported.
     */
    private static final int FRESH_PERIOD_IN_MIN = 30;

    /**
     * A LinkedHashSet notifies listeners in registration order, and registering the same listener
     * twice keeps one entry.
     */
    private final Set<OnLocationUpdateListener> listeners;

    private final ApplicationStateUtils applicationStateUtils;

    /**
     * Written only by notifyListeners, so it holds the most recent fix that passed the accuracy
     * check or, for last-known fixes, the accuracy and freshness check.
     */
    private Location lastKnownLocation = null;

    private FusedLocationProviderClient fusedLocationProviderClient;

    private LocationRequestTypeProvider locationRequestTypeProvider;

    /**
     * The foreground callback restarts tracking only while this is true.
     */
    private boolean enabled = false;

    /**
     * Stops repeated start calls from stacking requests. Set once the last-location request is
     * issued and cleared by stopTrackLocation.
     */
    private boolean isAlreadyTracking = false;

    /**
     * Stays false when the device lacks the location feature or the check throws; in that case the
     * fused client and the phone-only tracker stay null.
     */
    private boolean isDeviceLocationSupported = false;

    private boolean isInBackground = false;

    private final ApplicationStateUtils.ApplicationStateListener applicationStateListener =
            new ApplicationStateUtils.ApplicationStateListener() {
                @Override
                public void onMoveToForeground() {
                    // Cleared before starting so the last-location callback it triggers is not
                    // skipped.
                    isInBackground = false;
                    startTrackLocation();
                }

                @Override
                public void onMoveToBackground() {
                    // Updates are stopped before the flag is set. A last-location callback still
                    // pending afterwards sees isInBackground and requests nothing.
                    stopTrackLocation();
                    isInBackground = true;
                }
            };

    /**
     * Handles periodic updates for users who are not phone-only. Empty or inaccurate results are
     * dropped without any retry.
     */
    private final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            LogUtils.log(BeagleNative.TAG, "onLocationResult");
            if (locationResult == null) {
                return;
            }
            @Nullable final Location lastLocation = locationResult.getLastLocation();
            if (lastLocation == null) {
                return;
            }
            if (isLocationNotAccurate(lastLocation)) {
                return;
            }
            notifyListeners(lastLocation);
        }
    };

    private final LocationConfig locationConfig;

    private PhoneOnlyLocationTracker phoneOnlyLocationTracker;

    /**
     * Registers for app state changes for as long as the process lives. The Throwable catch covers
     * failures while checking the feature or creating the fused client and tracker.
     */
    private LocationManager() {
        this.listeners = new LinkedHashSet<>();
        applicationStateUtils = ApplicationStateUtils.getInstance();
        locationConfig = LocationConfiguration.getInstance().getLocationConfig();
        applicationStateUtils.addListener(applicationStateListener);
        Context context = BeagleNative.getContext();


        locationRequestTypeProvider = new LocationRequestTypeProvider(context);
        try {
            isDeviceLocationSupported = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION);
            if (!isDeviceLocationSupported) {
                return;
            }
            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
            // Fixes from the phone-only tracker come back through handleLocationUpdates.
            phoneOnlyLocationTracker = new PhoneOnlyLocationTracker(fusedLocationProviderClient, locationConfig, this::handleLocationUpdates);
        } catch (Throwable error) {
            LogUtils.log(BeagleNative.TAG, "error check is device location supported and phone only location tracker initialization", error);
        }
    }

    @SuppressLint("MissingPermission")
    private void handleLocationUpdates(final Location location) {
        if (location == null) {
            return;
        }
        if (isLocationNotAccurate(location)) {
            phoneOnlyLocationTracker.initiateLocationUpdates();
        } else {
            notifyListeners(location);
        }
    }

    private void notifyListeners(final Location location) {
        if (location == null) {
            return;
        }
        lastKnownLocation = location;
        for (OnLocationUpdateListener listener : listeners) {
            listener.locationChanged(location);
        }
    }

    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(BeagleNative.getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isLocationNotAccurate(Location location) {
        // For example, with a tolerance of 100, a fix reporting accuracy 150 is rejected and one
        // reporting exactly 100 is kept.
        if (location.getAccuracy() > locationConfig.getAccuracyTolerance()) {
            LogUtils.log(BeagleNative.TAG, "location with bad accuracy");
            return true;
        }
        return false;
    }

    /**
     * Reads the secure LOCATION_MODE setting; if that setting is missing, location counts as
     * disabled.
     */
    private static boolean isLocationEnabled(final Context context) {
        try {
            return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean isGooglePlayServicesAvailable(Context context) {
        try {
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        } catch (Throwable error) {
            error.printStackTrace();
            return false;
        }
    }

    /**
     * Also used by PhoneOnlyLocationTracker. It uses balanced-power priority and sets both the
     * interval and the fastest interval to the configured sending interval in milliseconds; for
     * example, 60 becomes 60,000 ms.
     */
    public static LocationRequest getDefaultLocationRequest(LocationConfig locationConfig) {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        locationRequest.setInterval(getInterval(locationConfig));
        locationRequest.setFastestInterval(getInterval(locationConfig));
        locationRequest.setSmallestDisplacement(locationConfig.getSmallestDisplacement());
        return locationRequest;
    }

    private static long getInterval(LocationConfig locationConfig) {
        return locationConfig.getIntervalForSending() * ONE_SECOND;
    }

    @SuppressLint("MissingPermission")
    private void startTrackLocation() {

        // Returns early while tracking is disabled or a request already runs, so repeated enable
        // or foreground calls do nothing.
        if (!enabled || isAlreadyTracking) {
            return;
        }

        if (!hasLocationPermission()) {
            LogUtils.log(BeagleNative.TAG, "ACCESS_FINE_LOCATION permission denied");
            return;
        }

        final Context context = BeagleNative.getContext();

        // A missing prerequisite leaves isAlreadyTracking false, so a later enable call or
        // foreground move tries again.
        if (!isDeviceLocationSupported
                || !isGooglePlayServicesAvailable(context)
                || fusedLocationProviderClient == null
                || phoneOnlyLocationTracker == null
                || !isLocationEnabled(context)
        ) {
            LogUtils.log(BeagleNative.TAG, "startTrackLocation skipped isDeviceLocationSupported = "
                    + isDeviceLocationSupported
                    + "isGooglePlayServicesAvailable = "
                    + isGooglePlayServicesAvailable(context) + "isLocationEnabled = " + isLocationEnabled(context));
            return;
        }
        try {
            // The last-location result arrives asynchronously. Both the success and the failure
            // path go on to request updates, and the flag is set at once so calls made in the
            // meantime are ignored.
            fusedLocationProviderClient
                    .getLastLocation()
                    .addOnSuccessListener(this::checkLastAvailableLocation)
                    .addOnFailureListener(this::onStartTrackFailure);
            isAlreadyTracking = true;
        } catch (Throwable error) {
            LogUtils.log(BeagleNative.TAG, "error start tracking location");
        }
    }

    @SuppressLint("MissingPermission")
    private void checkLastAvailableLocation(final Location location) {
        // skip if the app was already moved to background, or tracking was disabled meanwhile
        if (isInBackground || !enabled) {
            return;
        }
        try {
            LogUtils.log(BeagleNative.TAG, "last location " + (location == null ? "null" : location.toString()));
        } catch (Exception ignore) {

        }

        // A last-known fix is reported only if its accuracy is within tolerance and it is at most
        // 30 minutes old; a fix taken 31 minutes ago is skipped even if accurate. Updates are
        // requested either way.
        Location validatedLocation = null;
        if (location != null) {
            if (location.getAccuracy() <= locationConfig.getAccuracyTolerance() &&
                    location.getTime() >= System.currentTimeMillis() - FRESH_PERIOD_IN_MIN * ONE_MINUTE) {
                validatedLocation = location;
            } else {
                LogUtils.log(BeagleNative.TAG, "skipped invalid location");
            }
        }
        if (validatedLocation != null) {
            notifyListeners(location);
        }
        LogUtils.log(BeagleNative.TAG, "request api location update");
        // Phone-only users go through the escalating tracker. All other users, or a phone-only
        // user without a tracker, get continuous default updates through locationCallback.
        if (locationRequestTypeProvider.isPhoneOnlyUser() && phoneOnlyLocationTracker != null) {
            phoneOnlyLocationTracker.initiateLocationUpdates();
        } else {
            final LocationRequest locationRequest = getDefaultLocationRequest(locationConfig);
            fusedLocationProviderClient.requestLocationUpdates(
                    locationRequest, locationCallback, null);
        }
    }

    /**
     * A failed last-location lookup is handled like an empty one, so update requests still start.
     */
    private void onStartTrackFailure(Exception e) {
        checkLastAvailableLocation(null);
    }

    private void stopTrackLocation() {
        // The flag is cleared first so a later start can proceed even if removing the updates
        // throws.
        isAlreadyTracking = false;
        if (!isDeviceLocationSupported) {
            return;
        }
        try {
            fusedLocationProviderClient.removeLocationUpdates(locationCallback);
            // Also cancels the tracker's pending GPS check or fallback.
            phoneOnlyLocationTracker.stopLocationUpdates();
        } catch (Throwable error) {
            LogUtils.log(BeagleNative.TAG, "Error during stop location updates", error);
        }
    }

    /**
     * The first check skips the lock once the instance exists; the second check, inside the lock,
     * stops two threads from both constructing one.
     */
    public static LocationManager getInstance() {
        if (INSTANCE != null) {
            return INSTANCE;
        }
        synchronized (lock) {
            if (INSTANCE == null) {
                INSTANCE = new LocationManager();
            }
            return INSTANCE;
        }
    }

    /**
     * Listeners are called synchronously, in registration order, on the thread that delivers the
     * fix.
     */
    public void addListener(@NonNull OnLocationUpdateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(@NonNull OnLocationUpdateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Stops both update sources. A last-location callback still in flight sees enabled as false
     * and requests nothing.
     */
    public void disableLocationTracking() {
        enabled = false;
        stopTrackLocation();
    }

    public void enableLocationTracking() {
        enabled = true;
        startTrackLocation();
    }

    /**
     * Null until a fix is reported. It is not cleared when tracking stops, so it can be stale.
     */
    @Nullable
    public Location getLastKnownLocation() {
        return lastKnownLocation;
    }

    public interface OnLocationUpdateListener {

        void locationChanged(@NonNull Location location);

    }

}
