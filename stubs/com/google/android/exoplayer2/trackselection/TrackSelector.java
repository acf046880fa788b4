// Stand-in for ExoPlayer 2.x: a track selector and its invalidation listener.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
    public interface InvalidationListener {
        void onTrackSelectionsInvalidated();
    }

    public abstract void onSelectionActivated(Object info);
}
