/*
 * Defers one of two calls until run(), chosen by variant. Variant 0 saves the Audiences through
 * AudienceCache.saveAudiences under two strings. Any other value reports a load start to an
 * ExoPlayer MediaSourceEventListener, taking the window index and media period id from the
 * dispatcher. The fields are untyped and cast in run(), so they must match the variant or the cast
 * throws.
 */
package ch.brivetro.digital.audience;

import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class AudienceCacheWriteRunnable implements Runnable {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public AudienceCacheWriteRunnable(int variant, Object first, Object second, Object third, Object fourth) {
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
                AudienceCache.saveAudiences((AudienceCache) this.first, (String) this.second, (String) this.third, (Audiences) this.fourth);
                return;
            default:
                MediaSourceEventListener.EventDispatcher eventDispatcher = (MediaSourceEventListener.EventDispatcher) this.first;
                ((MediaSourceEventListener) this.second).onLoadStarted(eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId, (MediaSourceEventListener.LoadEventInfo) this.third, (MediaSourceEventListener.MediaLoadData) this.fourth);
                return;
        }
    }
}
