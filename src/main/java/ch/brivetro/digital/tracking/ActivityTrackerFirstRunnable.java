package ch.brivetro.digital.tracking;

/**
 * Adapts the static runMoveToBackgroundTask call on target into a Runnable.
 */
public final class ActivityTrackerFirstRunnable
    implements Runnable
{
    public final ActivityTracker$2 target; 
    public ActivityTrackerFirstRunnable(ActivityTracker$2 activitytracker2)
    {
        target = activitytracker2;
    }

    public final void run()
    {
        ActivityTracker$2.runMoveToBackgroundTask(target);
    }
}
