// Stand-in for an obfuscated ExoPlayer 2.x class: playback info (timeline a, manifest b, playback state f).
package com.google.android.exoplayer2;

public final class o_2 {
    public final Timeline a;
    public final Object b;
    public final int f;

    public o_2(Timeline timeline, Object manifest, int playbackState) {
        a = timeline;
        b = manifest;
        f = playbackState;
    }
}
