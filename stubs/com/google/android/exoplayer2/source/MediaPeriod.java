// Stand-in for ExoPlayer 2.x: a media period's track groups.
package com.google.android.exoplayer2.source;

public interface MediaPeriod {
    TrackGroupArray getTrackGroups();
}
