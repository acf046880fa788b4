/*
 * Runnable that performs one of two deferred actions picked by a type code fixed at construction:
 * handing a Resource to FeedsFragment.handleFeedsResource, or calling onVideoEnabled with
 * DecoderCounters on a video renderer event dispatcher's b field.
 */
package ch.valneza.disco.ui.screens.feeds;

import ch.valneza.unitysdk.data.repository.util.Resource;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public final class FeedsResourceRunnable implements Runnable {
    // Selects which action this runnable performs.
    public final int type;
    public final Object target;
    public final Object argument;

    public FeedsResourceRunnable(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Any code other than 0 takes the dispatcher branch, and its casts are checked only when
        // run() executes, so a wrong target or argument fails on the running thread, not at
        // construction.
        switch (type) {
            case 0:
                FeedsFragment.handleFeedsResource((FeedsFragment) target, (Resource) argument);
                return;
            default:
                VideoRendererEventListener.EventDispatcher eventDispatcher = (VideoRendererEventListener.EventDispatcher) target;
                eventDispatcher.b.onVideoEnabled((DecoderCounters) argument);
                return;
        }
    }
}
