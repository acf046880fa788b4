/*
 * Static helpers over android.util.Log. The can-methods check the fixed tag, while the log methods
 * take any tag and write without checking the level. Tags default to INFO, so both checks are
 * false until the tag's level is lowered on the device.
 */
package ch.brivetro.digital.utils;

import android.util.Log;

import java.util.Locale;

/** Debug logging; events and payloads of requests are logged when the tag BeagleNative is loggable. */
public final class LogUtils {

    private static final String TAG = "BeagleNative";

    private LogUtils() {
    }

    public static boolean canLogEvents() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static boolean canLogPayload() {
        return Log.isLoggable(TAG, Log.VERBOSE);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * Locale.US keeps numbers and decimal marks the same whatever the device locale.
     */
    public static void log(String tag, String format, Object... args) {
        Log.d(tag, String.format(Locale.US, format, args));
    }

    public static void log(String tag, String message, Throwable throwable) {
        Log.d(tag, message, throwable);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
