/*
 * Application-state listener that hands each move to the foreground to SessionManager's executor.
 * The first-launch check clears SessionManager.isFirstAppLaunch and checks the session only when
 * ActivityTracker is not tracking. Moves to the background do nothing.
 */
package ch.brivetro.digital.tracking;

import ch.brivetro.digital.utils.ApplicationStateUtils;

/**
 * Listener that checks the session once, on the first move to the foreground.
 */
class FirstLaunchListener implements ApplicationStateUtils.ApplicationStateListener {
    /**
     * The SessionManager whose session it checks
     */
    final SessionManager sessionManager;
    
    public FirstLaunchListener (SessionManager sessionManager) 
    {
        this.sessionManager = sessionManager;       
    }

    /**
     * Static entry point, so code outside this class can start the private check for a given
     * listener.
     */
    public static void runFirstLaunchCheck(FirstLaunchListener listener)
    {
        listener.checkFirstLaunch();
    }

    /**
     * The flag is cleared before the check, so later foreground moves never re-check here.
     */
    private void checkFirstLaunch() {
        // The same method reads and clears the flag, so any call after the first finds false and
        // does nothing.
        if (sessionManager.isFirstAppLaunch) {
            sessionManager.isFirstAppLaunch = false;

            // only check the session here when no activity is being tracked
            if (!ActivityTracker.getInstance().isTracking()) {
                sessionManager.checkSession();
            }
        }
    }

    /**
     * Moving to the background leaves the session untouched.
     */
    public void onMoveToBackground() 
    {
    }

    public void onMoveToForeground() 
    {
        // Runs on the manager's single-thread executor, not on the calling thread.
        SessionManagerForegroundRunnable runnable = new SessionManagerForegroundRunnable(this);
        // Each move to the foreground queues a new runnable that holds this listener.
        sessionManager.singleThreadExecutor.execute(runnable);
    }
}
