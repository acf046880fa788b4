/*
 * Runnable that, when run, passes its stored queue to EventQueue.discardAllEventsFor.
 */
package ch.brivetro.digital.tracking;

public final class EventQueueRunnable
    implements Runnable
{
    public final EventQueue queue;
    public EventQueueRunnable(EventQueue queue)
    {
        this.queue = queue;
    }

    public final void run()
    {
        EventQueue.discardAllEventsFor(queue);
    }
}
