/*
 * Static helpers: one joins two strings, and the other passes a message down a logging chain on
 * the given measurement object.
 */
package ads.identifier;

import com.google.android.gms.measurement.internal.zzge;

public final class LogHelper {
    public static String concatenate(String first, String second) {
        return first + second;
    }

    public static void logMessage(zzge measurement, String message) {
        measurement.zzay().zzj().zza(message);
    }
}
