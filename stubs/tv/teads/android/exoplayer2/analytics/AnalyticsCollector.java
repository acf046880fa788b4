// Stand-in for Teads' copy of ExoPlayer: the analytics collector; sends events to its listeners, with its
// obfuscated listener set f.
package tv.teads.android.exoplayer2.analytics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import tv.teads.android.exoplayer2.util.ListenerSet;

public final class AnalyticsCollector {
    public static final class Listeners {
        public final List<AnalyticsListener> listeners = new CopyOnWriteArrayList<>();

        public void release() {
            listeners.clear();
        }
    }

    public final Listeners f = new Listeners();

    public AnalyticsListener.EventTime generateCurrentPlayerMediaPeriodEventTime() {
        return new AnalyticsListener.EventTime();
    }

    /**
     * Skips eventTime and eventFlag and runs each listener directly, while ExoPlayer's collector
     * records the event time under its flag.
     */
    @SuppressWarnings("unchecked")
    public void sendEvent(AnalyticsListener.EventTime eventTime, int eventFlag, ListenerSet.Event event) {
        for (AnalyticsListener listener : f.listeners) {
            event.invoke(listener);
        }
    }
}
