// Stand-in for ExoPlayer 2.x: an event sent to each listener.
package com.google.android.exoplayer2.util;

public final class EventDispatcher {
    public interface Event<T> {
        void sendTo(T listener);
    }
}
