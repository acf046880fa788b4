// Stand-in for an obfuscated ExoPlayer 2.x class: the player, with its playback-info update b_2
// (info a, timeline-change reason f, play-when-ready l).
package com.google.android.exoplayer2;

public final class g_2 {
    public static final class b_2 {
        public final o_2 a;
        public final int f;
        public final boolean l;

        public b_2(o_2 playbackInfo, int timelineChangeReason, boolean playWhenReady) {
            a = playbackInfo;
            f = timelineChangeReason;
            l = playWhenReady;
        }
    }
}
