// Stand-in for ExoPlayer 2.x (pre-2.12): the player listener.
package com.google.android.exoplayer2;

public interface Player {
    interface EventListener {
        default void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        }

        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }
    }
}
