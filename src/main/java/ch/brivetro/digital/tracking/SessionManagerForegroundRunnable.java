package ch.brivetro.digital.tracking;

/**
 * Runs the first-launch session check when executed on SessionManager's executor.
 */
public final class SessionManagerForegroundRunnable
    implements Runnable
{
    public final SessionManager$1 listener;
   
    public SessionManagerForegroundRunnable(SessionManager$1 sessionmanager$1)
    {
        listener = sessionmanager$1;
    }

    public final void run()
    {
        SessionManager$1.runFirstLaunchCheck(listener);
    }
}
