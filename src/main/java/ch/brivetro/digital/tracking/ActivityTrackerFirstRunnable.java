package ch.brivetro.digital.tracking;

/**
 * Adapts the static runMoveToBackgroundTask call on target into a Runnable.
 */
public final class ActivityTrackerFirstRunnable
    implements Runnable
{
    public final ActivityTracker target; 
    public ActivityTrackerFirstRunnable(ActivityTracker activitytracker2)
    {
        target = activitytracker2;
    }

    public final void run()
    {
        ActivityTracker.runMoveToBackgroundTask(target);
    }
}
