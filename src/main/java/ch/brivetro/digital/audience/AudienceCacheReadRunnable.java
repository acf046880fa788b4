/*
 * Defers one of two calls until run(), chosen by variant. Variant 0 reads audiences through
 * AudienceCache.readAudiences with a key pair and a listener. Any other value sends an
 * upstream-discarded event to an ExoPlayer MediaSourceEventListener, using the dispatcher's window
 * index. The four fields carry the arguments untyped and are cast only in run(), so they must
 * match the chosen variant or run() throws ClassCastException.
 */
package ch.brivetro.digital.audience;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class AudienceCacheReadRunnable implements Runnable {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public AudienceCacheReadRunnable(int variant, Object first, Object second, Object third, Object fourth) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                AudienceCache.readAudiences((AudienceCache) this.first, (String) this.second, (String) this.third, (AudienceCache.ReadFromCacheListener) this.fourth);
                return;
            default:
                MediaSourceEventListener.EventDispatcher eventDispatcher = (MediaSourceEventListener.EventDispatcher) this.first;
                ((MediaSourceEventListener) this.second).onUpstreamDiscarded(eventDispatcher.windowIndex, (MediaSource.MediaPeriodId) this.third, (MediaSourceEventListener.MediaLoadData) this.fourth);
                return;
        }
    }
}
