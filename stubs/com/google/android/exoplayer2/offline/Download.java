// Stand-in for ExoPlayer 2.x: a download's state (its start time).
package com.google.android.exoplayer2.offline;

public final class Download {
    public final long startTimeMs;

    public Download(long startTimeMs) {
        this.startTimeMs = startTimeMs;
    }
}
