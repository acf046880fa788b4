/*
 * Uncaught-exception handler that forwards the thread and throwable, with its stored tracker, to
 * ResourceTracker.handleUncaughtCrash.
 */
package ch.brivetro.digital.tracking;

public final class ResourceTrackerExceptionHandler
    implements java.lang.Thread.UncaughtExceptionHandler
{
    public final ResourceTracker tracker; 
    public ResourceTrackerExceptionHandler(ResourceTracker tracker)
    {
        this.tracker = tracker;
    }

    public final void uncaughtException(Thread thread, Throwable throwable)
    {
        ResourceTracker.handleUncaughtCrash(tracker, thread, throwable);
    }
}
