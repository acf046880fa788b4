// Stand-in for a Firebase internal: a set of strings written to one preference, each followed by the separator.
package prefs;

import android.content.SharedPreferences;

import java.util.ArrayDeque;
import java.util.Collection;

public final class StringSetPrefsSaver {
    public final SharedPreferences preferences;
    public final String key;
    public final String separator;
    public final Collection<String> items = new ArrayDeque<>();

    public StringSetPrefsSaver(SharedPreferences preferences, String key, String separator) {
        this.preferences = preferences;
        this.key = key;
        this.separator = separator;
    }
}
