/*
 * Binds a tracker so the foreground task can be queued on an executor. Running it calls the static
 * foreground method with that tracker.
 */
package ch.brivetro.digital.tracking;

/**
 * Adapts the static runMoveToForegroundTask call on target into a Runnable.
 */
public final class ActivityTrackerForegroundRunnable
    implements Runnable
{
    public final ActivityTracker target; 
    public ActivityTrackerForegroundRunnable(ActivityTracker tracker)
    {
        target = tracker;
    }

    public final void run()
    {
        ActivityTracker.runMoveToForegroundTask(target);
    }
}
