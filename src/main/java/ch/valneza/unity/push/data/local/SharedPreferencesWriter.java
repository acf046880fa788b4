/*
 * Writes one string into the given preferences with `apply`, which saves in the background.
 */
package ch.valneza.unity.push.data.local;

import android.content.SharedPreferences;

public final class SharedPreferencesWriter {
    private SharedPreferencesWriter() {
    }

    public static void putString(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
