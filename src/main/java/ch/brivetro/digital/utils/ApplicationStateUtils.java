/*
 * Singleton lifecycle callback that counts started activities and reports to listeners when the
 * count goes from zero to one and from one to zero. A flag set when an activity stops for a
 * configuration change silences both reports across that change.
 */
package ch.brivetro.digital.utils;

import android.app.Activity;
import android.app.Application;

import ch.brivetro.digital.misc.SimpleActivityLifeCycleCallback;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Tells listeners, on the main thread, when the first activity of the application starts and when
 * the last one stops; a configuration change is no move.
 */
public class ApplicationStateUtils extends SimpleActivityLifeCycleCallback {

    private static final ApplicationStateUtils INSTANCE = new ApplicationStateUtils();
    private final Set<ApplicationStateListener> listeners = new CopyOnWriteArraySet<>();
    private int startedActivities;
    private boolean changingConfigurations;

    public static ApplicationStateUtils getInstance() {
        return INSTANCE;
    }

    /** Follows the activities of this application from now on. */
    public void attach(Application application) {
        startedActivities = 0;
        // Unregistering first means a repeated attach leaves a single registration, and the count
        // restarts at zero.
        application.unregisterActivityLifecycleCallbacks(this);
        application.registerActivityLifecycleCallbacks(this);
    }

    public void addListener(ApplicationStateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ApplicationStateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The old count is compared, so only the first start reports. On rotation, the stop leaves
        // the count at 0 with the flag set. The recreated activity's start then finds the flag and
        // stays silent, and the flag is cleared.
        if (startedActivities++ == 0 && !changingConfigurations) {
            for (ApplicationStateListener listener : listeners) {
                listener.onMoveToForeground();
            }
        }
        changingConfigurations = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        changingConfigurations = activity.isChangingConfigurations();
        // The positive check keeps a stop without a matching start, such as one after attach in
        // mid-session, from pushing the count below zero.
        if (startedActivities > 0 && --startedActivities == 0 && !changingConfigurations) {
            for (ApplicationStateListener listener : listeners) {
                listener.onMoveToBackground();
            }
        }
    }

    public interface ApplicationStateListener {
        void onMoveToForeground();

        void onMoveToBackground();
    }
}
