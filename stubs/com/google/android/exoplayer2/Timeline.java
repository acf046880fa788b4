// Stand-in for ExoPlayer 2.x: a timeline (window count only).
package com.google.android.exoplayer2;

public abstract class Timeline {
    public abstract int getWindowCount();
}
