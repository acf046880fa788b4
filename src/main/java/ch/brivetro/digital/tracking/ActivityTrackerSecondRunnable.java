package ch.brivetro.digital.tracking;

/**
 * Adapts the static runMoveToForegroundTask call on target into a Runnable.
 */
public final class ActivityTrackerSecondRunnable
    implements Runnable
{
    public final ActivityTracker$2 target; 
    public ActivityTrackerSecondRunnable(ActivityTracker$2 activitytracker2)
    {
        target = activitytracker2;
    }

    public final void run()
    {
        ActivityTracker$2.runMoveToForegroundTask(target);
    }
}
