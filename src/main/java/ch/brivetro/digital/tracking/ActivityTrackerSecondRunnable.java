package ch.brivetro.digital.tracking;

/**
 * Adapts the static runMoveToForegroundTask call on target into a Runnable.
 */
public final class ActivityTrackerSecondRunnable
    implements Runnable
{
    public final ActivityTracker target; 
    public ActivityTrackerSecondRunnable(ActivityTracker activitytracker2)
    {
        target = activitytracker2;
    }

    public final void run()
    {
        ActivityTracker.runMoveToForegroundTask(target);
    }
}
