/*
 * Reads the install id from the private "apgconnect" preferences, which also hold the latest ad
 * and GPS event times. The constructor copies the id once, so later writes to the file leave
 * appInstanceId unchanged.
 */
package ch.dordario.apgconnect.networking;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The id of this app install (APG_APP_INSTANCE_ID), kept in the SDK's preferences.
 */
public class AppInstanceStore {

    public final String appInstanceId;

    public AppInstanceStore(Context context) {
        appInstanceId = getAppInstanceId(context);
    }

    public static SharedPreferences getSharedPreferencesForAppInstanceID(Context context) {
        // MODE_PRIVATE limits the file to this app; every reader and writer in the SDK shares this
        // one file through this method.
        return context.getSharedPreferences("apgconnect", Context.MODE_PRIVATE);
    }

    /** The stored id, or "" when there is none. */
    public static String getAppInstanceId(Context context) {
        // Returns "" rather than null when the key was never written.
        return getSharedPreferencesForAppInstanceID(context).getString("APG_APP_INSTANCE_ID", "");
    }
}
