/*
 * Singleton over one private SharedPreferences file that stores the SDK's flags and GPS request
 * bookkeeping. Through the generic getters and setters it also stores values of other classes,
 * such as the session. Every call resolves the file through BeagleNative.getContext(), so the SDK
 * context must be set before any read or write.
 */
package ch.brivetro.digital.managers;

import android.content.Context;
import android.content.SharedPreferences;

import ch.brivetro.digital.BeagleNative;

/** The SDK's own preferences, in the context of the running SDK. */
public class BeagleNativePreferenceManager {

    private static final String PREFERENCES = "ch.brivetro.digital.preferences";
    private static final String DEV_CONFIGURATION = "tda_sdk_DEV_CONFIGURATION";
    private static final String GPS_UPDATE_LAST_TIME = "tda_sdk_GPS_UPDATE_LAST_TIME";
    private static final String GPS_REQUEST_DATE = "tda_sdk_GPS_REQUEST_DATE";
    private static final String GPS_REQUEST_COUNT = "tda_sdk_GPS_REQUEST_COUNT";
    private static final BeagleNativePreferenceManager INSTANCE = new BeagleNativePreferenceManager();

    public static BeagleNativePreferenceManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return BeagleNative.getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public boolean isDevConfigurationActivated() {
        return preferences().getBoolean(DEV_CONFIGURATION, false);
    }

    public long getGpsUpdateLastTime() {
        // 0 means no GPS update has been recorded yet.
        return getLongValue(GPS_UPDATE_LAST_TIME, 0L);
    }

    public void setGpsUpdateLastTime(long time) {
        setLongValue(GPS_UPDATE_LAST_TIME, time);
    }

    public String getGpsRequestDate() {
        // Null when no date has been stored.
        return getStringValue(GPS_REQUEST_DATE);
    }

    public void setGpsRequestDate(String date) {
        setStringValue(GPS_REQUEST_DATE, date);
    }

    public int getGpsRequestCount() {
        return preferences().getInt(GPS_REQUEST_COUNT, 0);
    }

    public void setGpsRequestCount(int count) {
        preferences().edit().putInt(GPS_REQUEST_COUNT, count).apply();
    }

    /**
     * These keys share one file with the fixed tda_sdk_ keys. Reading a key that was stored with
     * another type throws ClassCastException.
     */
    public long getLongValue(String key, long defaultValue) {
        return preferences().getLong(key, defaultValue);
    }

    public void setLongValue(String key, long value) {
        // apply() updates memory at once and writes to disk in the background, so a process killed
        // right after may lose the value.
        preferences().edit().putLong(key, value).apply();
    }

    public void setLongValueWithCommit(String key, long value) {
        // commit() writes synchronously and blocks the calling thread until done. Its success
        // result is ignored.
        preferences().edit().putLong(key, value).commit();
    }

    public String getStringValue(String key) {
        return preferences().getString(key, null);
    }

    public void setStringValue(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
