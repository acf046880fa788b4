// Stand-in for ExoPlayer 2.x: decoder counters.
package com.google.android.exoplayer2.decoder;

public final class DecoderCounters {

    /** Makes counter writes from the playback thread visible to the reader. */
    public synchronized void ensureUpdated() {
    }
}
