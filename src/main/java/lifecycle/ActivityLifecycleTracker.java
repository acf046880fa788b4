/*
 * Counts the app's started activities. The manager's components are activated when the count
 * leaves zero and deactivated when it returns to zero; the other callbacks do nothing. The
 * constructor reads a launch flag from the app-instance preferences and sets it, so firstLaunch is
 * true only while the flag was absent.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;

import ch.dordario.apgconnect.APGSDKManager;
import ch.dordario.apgconnect.networking.AppInstanceStore;

/**
 * Activates the SDK components while an activity of the app is started and deactivates them when
 * the last one stops. firstLaunch is true on the first launch after this install.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public boolean firstLaunch;
    public final APGSDKManager manager;
    private int startedActivities;

    public ActivityLifecycleTracker(APGSDKManager manager) {
        this.manager = manager;
        SharedPreferences preferences = AppInstanceStore.getSharedPreferencesForAppInstanceID(manager.application);
        // A missing flag reads as false, so firstLaunch is true.
        firstLaunch = !preferences.getBoolean("APG_LAUNCHED", false);
        if (firstLaunch) {
            preferences.edit().putBoolean("APG_LAUNCHED", true).apply();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old count: going from 0 to 1 activates the components,
        // while going from 1 to 2 does nothing.
        if (startedActivities++ == 0) {
            manager.forEachComponent(SdkComponent::activate);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The pre-decrement compares the new count: going from 1 to 0 deactivates. When one
        // activity opens another, the new one starts before the old one stops, so the count never
        // reaches zero in between.
        if (--startedActivities == 0) {
            manager.forEachComponent(SdkComponent::deactivate);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
