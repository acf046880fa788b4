/*
 * Runnable that, when run, passes its stored FirstLaunchListener to
 * FirstLaunchListener.runFirstLaunchCheck.
 */
package ch.brivetro.digital.tracking;

public final class SessionManagerForegroundRunnable
    implements Runnable
{
    public final FirstLaunchListener listener;
   
    public SessionManagerForegroundRunnable(FirstLaunchListener listener)
    {
        this.listener = listener;
    }

    public final void run()
    {
        FirstLaunchListener.runFirstLaunchCheck(listener);
    }
}
