/*
 * Runs the escalation described below as a set of steps on one main-thread Handler.
 * initiateLocationUpdates starts default updates and schedules checkAndStartGps. If the daily
 * quota allows, that step swaps to a one-shot high-accuracy request and schedules
 * fallbackToDefaultUpdates. Every pending step shares the Handler queue, so
 * removeCallbacksAndMessages(null) cancels whichever step is waiting. All fixes go through a
 * single LocationCallback, which forwards them to OnLocationChanged, and the quota state is read
 * and written through BeagleNativePreferenceManager.
 */
package ch.brivetro.digital.location;

import android.Manifest;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RequiresPermission;

import ch.brivetro.digital.BeagleNative;
import ch.brivetro.digital.managers.BeagleNativePreferenceManager;
import ch.brivetro.digital.models.LocationConfig;
import ch.brivetro.digital.utils.LogUtils;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Location tracker used for phone-only users.
 * It first requests updates with the default location request. If no location arrives
 * within a minute, it switches to a single high accuracy (GPS) request, which is allowed
 * at most two times per day and not more often than every 45 minutes.
 * If the GPS request gives no result within 45 seconds, it falls back to the default updates.
 * */
@SuppressWarnings("MissingPermission")
class PhoneOnlyLocationTracker {

    private static final long ONE_MINUTE = 1000L * 60L;

    private final static long ONE_SECOND = 1000L;
    /**
     * Counted per formatted day key, so the count starts again at 1 once the saved date differs
     * from today's.
     */
    private static final int MAX_COUNT_PER_DAY = 2;
    private final BeagleNativePreferenceManager preferenceManager;
    /**
     * A main-looper Handler, so the scheduled steps run on the main thread. This class posts only
     * checkAndStartGps and fallbackToDefaultUpdates, so clearing all its messages cancels just
     * those.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private FusedLocationProviderClient fusedLocationProviderClient;
    private final LocationConfig locationConfig;
    /**
     * Produces a day key in yyyyMMdd form in the default time zone, which is compared as a string
     * to detect a new day.
     */
    private final SimpleDateFormat simpleDateFormat;
    private OnLocationChanged locationChanged;
    // True while the single high-accuracy request runs, which ends with its one fix.
    private boolean gpsRequested = false;

    public PhoneOnlyLocationTracker(FusedLocationProviderClient fusedLocationProviderClient,
                                    LocationConfig locationConfig,
                                    OnLocationChanged locationChanged) {
        this.fusedLocationProviderClient = fusedLocationProviderClient;
        this.locationConfig = locationConfig;
        this.locationChanged = locationChanged;
        preferenceManager = BeagleNativePreferenceManager.getInstance();
        simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    }

    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            if (locationResult == null || locationResult.getLastLocation() == null) {
                return;
            }
            // Any fix cancels the pending GPS check or fallback, which ends the escalation for
            // this cycle. The GPS request ended with its fix, so the default updates take over.
            handler.removeCallbacksAndMessages(null);
            if (gpsRequested) {
                startDefaultLocationUpdates();
            }
            if (locationChanged != null) {
                locationChanged.onLocationChanged(locationResult.getLastLocation());
            }
        }
    };

    /**
     * Checks whether a GPS request is allowed and records it when it is. On true it stores today's
     * key, the new count and the current time; on false it writes nothing. Example: the last grant
     * was 50 minutes ago, the saved date is today and the count is 1, so the count becomes 2,
     * which is within the limit, and the request is granted. A third try the same day gives 3 and
     * is refused.
     */
    private boolean couldLoadGPS() {
        LogUtils.log(BeagleNative.TAG, "step 2");
        // More than 45 * 60,000 = 2,700,000 ms must have passed since the last granted GPS
        // request.
        if (System.currentTimeMillis() - preferenceManager.getGpsUpdateLastTime() > 45L * ONE_MINUTE) {
            LogUtils.log(BeagleNative.TAG, "step 2.1");
            String todayDateStr = simpleDateFormat.format(new Date());
            String savedDate = preferenceManager.getGpsRequestDate();
            int dayCount = preferenceManager.getGpsRequestCount();
            if (todayDateStr.equals(savedDate)) {
                dayCount++;
            } else {
                dayCount = 1;
            }
            if (dayCount <= MAX_COUNT_PER_DAY) {
                preferenceManager.setGpsRequestDate(todayDateStr);
                preferenceManager.setGpsRequestCount(dayCount);
                preferenceManager.setGpsUpdateLastTime(System.currentTimeMillis());
                return true;
            }
        }
        LogUtils.log(BeagleNative.TAG, "step 2.2");
        return false;
    }

    private LocationRequest getLocationRequest(int priority) {
        LocationRequest locationRequest = new LocationRequest();
        // A single update means the request ends with its first fix, which is what the
        // gpsRequested flag relies on.
        locationRequest.setNumUpdates(1);
        locationRequest.setPriority(priority);
        return locationRequest;
    }

    /**
     * When the quota refuses, the default updates already running keep going and nothing new is
     * scheduled.
     */
    private void checkAndStartGps() {
        if (couldLoadGPS()) {
            // Removes the default request before the one-shot GPS request replaces it.
            stopLocationUpdates();
            startGPSLocationUpdates();
        }
    }

    /**
     * Runs 45 s after a GPS request that produced no fix. It removes that request before default
     * updates restart.
     */
    private void fallbackToDefaultUpdates() {
        LogUtils.log(BeagleNative.TAG, "step 4");
        stopLocationUpdates();
        startDefaultLocationUpdates();
    }

    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    private void startDefaultLocationUpdates() {
        LogUtils.log(BeagleNative.TAG, "startDefaultLocationUpdates");
        // Cleared before requesting so the next fix is not mistaken for the GPS fix.
        gpsRequested = false;
        fusedLocationProviderClient
                .requestLocationUpdates(LocationManager.getDefaultLocationRequest(locationConfig), locationCallback, null);
    }
    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    private void startGPSLocationUpdates() {
        LogUtils.log(BeagleNative.TAG, "step 3");
        // Set before requesting so the callback already sees it when the single fix arrives.
        gpsRequested = true;
        fusedLocationProviderClient
                .requestLocationUpdates(getLocationRequest(LocationRequest.PRIORITY_HIGH_ACCURACY), locationCallback, null);
        // Fires after 45 * ONE_SECOND = 45,000 ms unless the callback cancels it because the GPS
        // fix came first.
        handler.postDelayed(this::fallbackToDefaultUpdates, ONE_SECOND * 45);
    }

    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public void initiateLocationUpdates() {
        LogUtils.log(BeagleNative.TAG, "step 1");
        startDefaultLocationUpdates();
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::checkAndStartGps, ONE_MINUTE);
    }

    /**
     * Removes whichever request is using the shared callback and cancels any queued step. After
     * this, only initiateLocationUpdates starts updates again.
     */
    public void stopLocationUpdates() {
        LogUtils.log(BeagleNative.TAG, "stop updates");
        fusedLocationProviderClient.removeLocationUpdates(locationCallback);
        handler.removeCallbacksAndMessages(null);
    }

    public interface OnLocationChanged {
        void onLocationChanged(Location location);
    }
}
