/*
 * Stores an opted-out flag in the default preferences. After each optIn or optOut it notifies the
 * registered listeners on the calling thread, even when the value did not change. The flag
 * defaults to false, so a user who never chose counts as opted in.
 */
package ch.brivetro.digital.tracking.helpers;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ch.brivetro.digital.BeagleNative;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** The user's choice to opt out of tracking, kept in the default preferences. */
public class OptInOutHelper {

    private static final String OPTED_OUT = "ch.brivetro.digital.tracking.optedOut";
    /**
     * The copy-on-write set ignores a listener added twice and lets listeners be added while a
     * notification loop runs.
     */
    private final Set<Listener> listeners = new CopyOnWriteArraySet<>();

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(BeagleNative.getContext());
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public boolean isOptedOut() {
        return preferences().getBoolean(OPTED_OUT, false);
    }

    public void optIn() {
        preferences().edit().putBoolean(OPTED_OUT, false).apply();
        for (Listener listener : listeners) {
            listener.optIn();
        }
    }

    public void optOut() {
        preferences().edit().putBoolean(OPTED_OUT, true).apply();
        for (Listener listener : listeners) {
            listener.optOut();
        }
    }

    public interface Listener {
        void optIn();

        void optOut();
    }
}
