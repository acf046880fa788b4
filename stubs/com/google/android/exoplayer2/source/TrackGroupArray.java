// Stand-in for ExoPlayer 2.x: a period's track groups (passed through only).
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
