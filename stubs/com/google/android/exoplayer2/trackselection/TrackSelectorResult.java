// Stand-in for ExoPlayer 2.x: a track selection result with the selector's info.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectorResult {
    public final Object info;

    public TrackSelectorResult(Object info) {
        this.info = info;
    }
}
