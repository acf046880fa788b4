// Stand-in for ExoPlayer 2.x: video renderer events and their dispatcher (listener b).
package com.google.android.exoplayer2.video;

import com.google.android.exoplayer2.decoder.DecoderCounters;

public interface VideoRendererEventListener {
    default void onVideoEnabled(DecoderCounters counters) {
    }

    final class EventDispatcher {
        public final VideoRendererEventListener b;

        public EventDispatcher(VideoRendererEventListener listener) {
            b = listener;
        }
    }
}
