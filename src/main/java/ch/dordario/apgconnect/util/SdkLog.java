/*
 * Writes SDK messages to the Android log under one tag. Debug messages use the debug level, and
 * both error methods use the error level, with logException adding the throwable's stack trace.
 */
package ch.dordario.apgconnect.util;

import android.util.Log;

/**
 * Logs SDK messages under a common tag, prefixed with their category.
 */
public abstract class SdkLog {

    private static final String LOG_TAG = "APGconnect";

    public enum LogCategory {
        NETWORKING, SYSTEM, UI, LOCATION, SECURITY, STORAGE
    }

    /**
     * Each method returns the result of the underlying Log call unchanged.
     */
    public static int logDebug(LogCategory category, String message) {
            return Log.d(LOG_TAG, formatMessage(category, message));
    }

    public static int logException(LogCategory category, String message, Throwable throwable) {
        return Log.e(LOG_TAG, formatMessage(category, message), throwable);
    }

    public static int logErrorMessage(LogCategory category, String message) {
        return Log.e(LOG_TAG, formatMessage(category, message));
    }

    /**
     * The category's enum name comes first. Example: NETWORKING with "Server Error" gives
     * "NETWORKING: Server Error".
     */
    public static String formatMessage(LogCategory category, String message) {
        return category + ": " + message;
    }
}
