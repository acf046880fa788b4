/*
 * Sends "location" events with latitude, longitude and accuracy, gated by SDK tracking permission,
 * geolocation consent and an on/off flag persisted in SharedPreferences. The constructor registers
 * listeners for opt-in/out, app state and consent changes, then reads the persisted flag and
 * starts updates if it is set. Fixes arrive from LocationManager updates, or from the last known
 * location on each foreground/background change. All of them go through trackLocation(Location),
 * which throttles by the configured interval and skips unchanged coordinates. Opting out stops
 * updates but keeps the persisted flag, so a later opt-in restarts them.
 */
package ch.brivetro.digital.tracking;

import android.content.SharedPreferences;
import android.location.Location;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import ch.brivetro.digital.BeagleNative;
import ch.brivetro.digital.location.LocationManager;
import ch.brivetro.digital.models.LocationConfig;
import ch.brivetro.digital.tracking.helpers.ConsentChecker;
import ch.brivetro.digital.tracking.helpers.OptInOutHelper;
import ch.brivetro.digital.utils.ApplicationStateUtils;
import ch.brivetro.digital.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class LocationTracker {

    private static final String PARAM_ACCURACY = "accuracy";
    private static final String PARAM_LAT = "lat";
    private static final String PARAM_LON = "lon";
    private static final String TOPIC = "location";
    /**
     * Preference key for the enabled flag, so the choice survives process restarts; written by
     * enable/disable and read by isLocationTrackingEnabled.
     */
    private static final String IS_LOCATION_TRACKING_ENABLED = "ch.brivetro.digital.tracking.location.tracking";

    private final LocationConfig locationConfig;
    private final ConsentChecker consentChecker;
    private final SharedPreferences sharedPreferences;
    private final LocationManager locationManager;
    private final ApplicationStateUtils applicationStateUtils = ApplicationStateUtils.getInstance();

    /**
     * Coordinates of the last event actually sent; a new fix with exactly equal latitude and
     * longitude is skipped.
     */
    private Location lastSendLocation;
    /**
     * In-memory copy of the enabled flag; trackLocation sends only while it is true, even if
     * updates are still arriving.
     */
    private boolean isEnabledLocationTracking = false;
    /**
     * Starts at 0, so the first fix always passes the interval check, because the current time
     * minus 0 far exceeds any interval.
     */
    private long lastSendingTimeStamp = 0;

    private final ConsentChecker.OnLocationTrackingAllowedListener onLocationTrackingAllowedListener = new ConsentChecker.OnLocationTrackingAllowedListener() {
        @Override
        public void onStateChanged(boolean allowed) {
            // Revoked consent stops updates, while a true value does nothing here; updates resume
            // only through optIn or enableLocationTracking.
            if (!allowed)
                optOut();
        }
    };

    private final OptInOutHelper.Listener optInOutListener = new OptInOutHelper.Listener() {
        @Override
        public void optIn() {
            LocationTracker.this.optIn();
        }

        @Override
        public void optOut() {
            LocationTracker.this.optOut();
        }
    };

    private final ApplicationStateUtils.ApplicationStateListener applicationStateListener = new ApplicationStateUtils.ApplicationStateListener() {
        @Override
        public void onMoveToBackground() {
            // Both transitions try to send the last known location, still subject to the throttle
            // in trackLocation(Location).
            trackLocation();
        }

        @Override
        public void onMoveToForeground() {
            trackLocation();
        }
    };

    private final LocationManager.OnLocationUpdateListener locationListener = new LocationManager.OnLocationUpdateListener() {
        @Override
        public void locationChanged(@NonNull Location location) {
            trackLocation(location);
        }
    };

    public LocationTracker(LocationConfig locationConfig, ConsentChecker consentChecker,
            OptInOutHelper optInOutHelper) {
        this.locationConfig = locationConfig;
        this.consentChecker = consentChecker;
        optInOutHelper.addListener(optInOutListener);

        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BeagleNative.getContext());

        this.locationManager = LocationManager.getInstance();

        applicationStateUtils.addListener(applicationStateListener);

        consentChecker.setOnLocationTrackingAllowedListener(onLocationTrackingAllowedListener);

        // Listeners are registered first, then the persisted flag is applied; if it is set,
        // enableLocationTracking writes the same true value back and starts updates.
        checkEnabledState();
    }

    private boolean canTrackLocation() {
        // Both the SDK-wide permission and the geolocation consent must hold; either one false
        // blocks starting updates and sending last-known locations.
        return BeagleNative.canTrack() && consentChecker.getCanCollectGeoLocationData();
    }

    private void checkEnabledState() {
        isEnabledLocationTracking = this.isLocationTrackingEnabled();
        if (isEnabledLocationTracking)
            enableLocationTracking();
    }

    private void startLocationTracking() {
        // When tracking is not allowed, no listener is added, and a later optIn or
        // enableLocationTracking call retries this check.
        if (canTrackLocation()) {
            locationManager.addListener(locationListener);
            locationManager.enableLocationTracking();
        }
    }

    private void stopLocationTracking() {
        locationManager.removeListener(locationListener);
        locationManager.disableLocationTracking();
    }

    private void trackLocation() {
        if (canTrackLocation()) {
            // Can be null when no fix exists yet; nothing is sent in that case.
            Location lastKnownLocation = locationManager.getLastKnownLocation();
            if (lastKnownLocation != null)
                trackLocation(lastKnownLocation);
        }
    }

    private void trackLocation(@NonNull final Location location) {
        // The configured interval is in seconds and is converted to milliseconds; the 1000L makes
        // the multiplication use long arithmetic, so 30 becomes 30000.
        final long intervalForSending = locationConfig.getIntervalForSending() * 1000L;
        // A fix is skipped if too little time has passed since the last send, or if its
        // coordinates exactly equal the last sent ones. For example, with a last send at 100000 ms
        // and an interval of 30000 ms, a fix at 120000 ms gives 20000 < 30000 and is skipped.
        // Equality is exact double comparison, not a distance check.
        if (System.currentTimeMillis() - lastSendingTimeStamp < intervalForSending
                || (lastSendLocation != null
                        && (location.getLatitude() == lastSendLocation.getLatitude())
                        && (location.getLongitude() == lastSendLocation.getLongitude()))) {
            // Logging failures are swallowed, so a skipped fix never throws into the listener.
            try {
                LogUtils.log(BeagleNative.TAG, "Skip location tracking time or same location reason."
                        + " Location = " + location.toString());
            } catch (Exception ignored) {
            }
        } else if (isEnabledLocationTracking) {

            // The time and location are recorded before the event is handed off, and they set the
            // window for the next throttle check.
            lastSendLocation = location;
            lastSendingTimeStamp = System.currentTimeMillis();
            final Map<String, Object> params = new HashMap<>();
            params.put(PARAM_LAT, location.getLatitude());
            params.put(PARAM_LON, location.getLongitude());
            params.put(PARAM_ACCURACY, location.getAccuracy());

            BeagleNative.getEventTracker().trackEvent(TOPIC, params);
        }
    }

    /**
     * Clears both the in-memory and the persisted flag, then detaches from LocationManager.
     */
    public void disableLocationTracking() {
        isEnabledLocationTracking = false;
        sharedPreferences.edit().putBoolean(IS_LOCATION_TRACKING_ENABLED, false).apply();
        stopLocationTracking();
    }

    public void enableLocationTracking() {
        isEnabledLocationTracking = true;
        sharedPreferences.edit().putBoolean(IS_LOCATION_TRACKING_ENABLED, true).apply();
        // The flag is persisted before this check, so enabling while opted out takes effect at the
        // next optIn.
        if (BeagleNative.isOptedOut()) {
            return;
        }
        startLocationTracking();
    }

    public boolean isLocationTrackingEnabled() {
        // Defaults to false when the key was never written.
        return sharedPreferences.getBoolean(IS_LOCATION_TRACKING_ENABLED, false);
    }

    public void optIn() {
        // Restarts updates only if the persisted flag is set; startLocationTracking still applies
        // the permission and consent check.
        if (isLocationTrackingEnabled()) {
            startLocationTracking();
        }
    }

    public void optOut() {
        // Leaves the persisted flag untouched, so optIn can restore tracking.
        stopLocationTracking();
    }
}
