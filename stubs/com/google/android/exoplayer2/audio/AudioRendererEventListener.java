// Stand-in for ExoPlayer 2.x: audio renderer events and their dispatcher (listener b).
package com.google.android.exoplayer2.audio;

import com.google.android.exoplayer2.decoder.DecoderCounters;

public interface AudioRendererEventListener {
    default void onAudioEnabled(DecoderCounters counters) {
    }

    default void onAudioDisabled(DecoderCounters counters) {
    }

    final class EventDispatcher {
        public final AudioRendererEventListener b;

        public EventDispatcher(AudioRendererEventListener listener) {
            b = listener;
        }
    }
}
