/*
 * Wraps a private SharedPreferences file named by the caller. put applies the value in memory at
 * once and saves it to disk in the background. getString returns defaultValue for a missing key.
 */
package ch.brivetro.digital.provider;

import android.content.Context;
import android.content.SharedPreferences;

/** String values in a preferences file of their own. */
public class PreferencesStorageModule {

    private final SharedPreferences preferences;

    public PreferencesStorageModule(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
