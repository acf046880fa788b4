/*
 * Holds a tracker so the background task can be posted as a Runnable. run forwards to the static
 * method on whatever thread executes it.
 */
package ch.brivetro.digital.tracking;

/**
 * Adapts the static runMoveToBackgroundTask call on target into a Runnable.
 */
public final class ActivityTrackerBackgroundRunnable
    implements Runnable
{
    public final ActivityTracker target; 
    public ActivityTrackerBackgroundRunnable(ActivityTracker tracker)
    {
        target = tracker;
    }

    public final void run()
    {
        ActivityTracker.runMoveToBackgroundTask(target);
    }
}
