/*
 * Measures how long the app and each screen stay in use and reports this as tracker events.
 * Activity lifecycle callbacks time each screen from resume to pause. The application state
 * listener turns foreground and background changes into tasks on one single-thread executor, so
 * all logging runs one task at a time, in the order submitted. Going to the foreground stores an
 * activation time in preferences and logs "appActivated". Going to the background reads that time
 * back, logs "appDeactivated" with the seconds elapsed and flushes the tracker. startTracking and
 * stopTracking switch registration under the instance lock, while optIn and optOut add or remove
 * it without touching the tracking flag.
 */
package ch.brivetro.digital.tracking;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import ch.brivetro.digital.BeagleNative;
import ch.brivetro.digital.managers.BeagleNativePreferenceManager;
import ch.brivetro.digital.misc.SimpleActivityLifeCycleCallback;
import ch.brivetro.digital.utils.ApplicationStateUtils;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ActivityTracker {

    /**
     * Class-wide monitor used only while the singleton is first created in getInstance.
     */
    private static final Object lock = new Object();

    private static final String KEY_APP_ACTIVATE_TIME = "TDA_SDK_KEY_APP_ACTIVATE_TIME";

    private final BeagleNativePreferenceManager preferenceManager;
    private final ApplicationStateUtils applicationStateUtils;

    /**
     * Every screen, foreground and background task goes through this one thread, so events are
     * logged in submission order and never at the same time.
     */
    ScheduledExecutorService singleThreadExecutor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Set by the first foreground task, so the session manager is told about the launch only once
     * per tracker instance.
     */
    boolean isAppCreated = false;
	/**
	 * Written by onActivityResumed and read by activityPaused. It stays 0 until the first resume,
	 * and recordActivityTimeSpent treats 0 as "no duration".
	 */
	private long activityForegroundStartTimeMs;

	/**
	 * Volatile so the unlocked fast-path read in getInstance sees a fully constructed tracker.
	 */
	private static volatile ActivityTracker INSTANCE;

	/**
	 * Changed only under synchronized(this) in startTracking and stopTracking; optIn and
	 * isTracking read it without the lock.
	 */
	private boolean tracking = false;

    private final SimpleActivityLifeCycleCallback activityLifecycleCallbacks = new SimpleActivityLifeCycleCallback() {

        @Override
        public void onActivityPaused(final Activity activity) {
            activityPaused(activity);
        }

        @Override
        public void onActivityResumed(final Activity activity) {
            activityForegroundStartTimeMs = System.currentTimeMillis();
        }
    };

    private final ApplicationStateUtils.ApplicationStateListener applicationStateListener = new ApplicationStateUtils.ApplicationStateListener() {

        @Override
        public void onMoveToBackground() {
            Runnable task = new ActivityTrackerBackgroundRunnable(ActivityTracker.this);
            singleThreadExecutor.execute(task);
        }

        @Override
        public void onMoveToForeground() {
            Runnable task = new ActivityTrackerForegroundRunnable(ActivityTracker.this);
            singleThreadExecutor.execute(task);
        }
    };

    /**
     * Static entry points that let code outside this class run the private foreground and
     * background tasks for a given tracker.
     */
    static void runMoveToBackgroundTask(ActivityTracker tracker) {
        tracker.moveToBackgroundTask();
    }

    static void runMoveToForegroundTask(ActivityTracker tracker) {
        tracker.moveToForegroundTask();
    }

    private void moveToBackgroundTask() {
        logDeactivateApp();
    }

    private void moveToForegroundTask() {
        if (!isAppCreated) {
            /// App was launched
            final SessionManager sessionManager = SessionManager.getInstance();
            sessionManager.onInteractionWillOccur();
            isAppCreated = true;
        }
        logActivateApp();
    }

    public static ActivityTracker getInstance() {
        BeagleNative.sdkInitialized();
        // Double-checked locking: the first check skips the lock once the instance exists, and the
        // second check inside the lock stops two threads from both constructing one.
        if (INSTANCE != null) return INSTANCE;
        synchronized (lock) {
            if (INSTANCE == null) {
                INSTANCE = new ActivityTracker();
            }
            return INSTANCE;
        }
    }

    private ActivityTracker() {
        preferenceManager = BeagleNativePreferenceManager.getInstance();
        applicationStateUtils = ApplicationStateUtils.getInstance();
    }

    private void activityPaused(final Activity activity) {
        // The finish time is taken on the calling thread at pause, so any delay before the
        // executor runs the task does not count toward the screen time.
        final long time = System.currentTimeMillis();
        final String name = getName(activity);
        // Read here, before the next activity's resume replaces it.
        final long start = activityForegroundStartTimeMs;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                recordActivityTimeSpent(time, start, name);
            }
        };
        singleThreadExecutor.execute(task);
    }

    private String getName(final Context context) {
        // A null context is reported under a fixed placeholder screen name instead of failing.
        if(context == null) return "unknown_activity";
        return context.getClass().getSimpleName();
    }

    private void recordActivityTimeSpent(long finishTime, final long start, final String screenname) {

        final long timeSpent;
        // Integer division gives whole seconds. For example, start 10000 and finish 12500 give
        // 2500 ms, which becomes 2 s; any stay under one second becomes 0. A start of 0 means no
        // resume was seen, which also gives 0.
        timeSpent = start > 0 ? (finishTime - start)/1000 : 0;

        logActivityTimeSpentEvent(screenname, timeSpent);
	}

    final void logActivateApp() {

        // remember activate time
        preferenceManager.setLongValue(KEY_APP_ACTIVATE_TIME,System.currentTimeMillis());

        // The activation time saved above is what logDeactivateApp later subtracts from.
        BeagleNative.getEventTracker().trackEvent("appActivated", null);

    }

    private void logActivityTimeSpentEvent(final String screenname, final long timeSpentInSec) {
        // Zero or negative durations are dropped, so short visits, missing resumes or a clock set
        // backwards produce no screen event.
        if (timeSpentInSec > 0) {

            final HashMap<String, Object> params = new HashMap<>();
            params.put("timeSpent", timeSpentInSec);
            params.put("screenActive", screenname);
            BeagleNative.getEventTracker().trackEvent("screenActive", params);
        }
    }

    final void logDeactivateApp() {

        final long now = System.currentTimeMillis();
        // With no stored activation time the default is now, so the duration is 0. Otherwise, for
        // example, activate 100000 and now 165400 give 65400 ms, which becomes 65 s.
        final long activate = preferenceManager.getLongValue(KEY_APP_ACTIVATE_TIME,now);
        final long timeSpentInMilli = now-activate;

        final HashMap<String, Object> params = new HashMap<>();
        params.put("timeSpent", timeSpentInMilli / 1000);
        BeagleNative.getEventTracker().trackEvent("appDeactivated", params);
        // The tracker is flushed right after the deactivation event is queued.
        BeagleNative.getEventTracker().flush();

    }

	public boolean isTracking() {
		return tracking;
	}

	/**
	 * Acts only when tracking was already started, so it restores registrations that optOut
	 * removed without changing the tracking flag.
	 */
	public void optIn() {
    	if (tracking) {
			applicationStateUtils.addListener(applicationStateListener);
			// Registered once, even when tracking never opted out.
			((Application)BeagleNative.getContext().getApplicationContext()).unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
			((Application)BeagleNative.getContext().getApplicationContext()).registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
		}
    }

    /**
     * Leaves tracking true, so a later optIn can register again and a later stopTracking still
     * runs its removal.
     */
    public void optOut() {
    	applicationStateUtils.removeListener(applicationStateListener);
		((Application)BeagleNative.getContext().getApplicationContext()).unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
	}
	
	public void startTracking(Application application) {
    	synchronized (this) {
			if (tracking) {
				return;
			}

			// Set even when canTrack refuses, so later calls return early; in that case
			// registration can only happen through optIn.
			tracking = true;

			if (BeagleNative.canTrack()) {
				applicationStateUtils.addListener(applicationStateListener);
				application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
			}
		}
	}

    public void stopTracking(Application application) {
    	synchronized (this) {
			if (!tracking) {
				return;
			}

			tracking = false;

			applicationStateUtils.removeListener(applicationStateListener);
			application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
		}
	}
}
