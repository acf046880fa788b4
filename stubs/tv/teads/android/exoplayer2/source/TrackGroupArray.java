// Stand-in for Teads' copy of ExoPlayer: track groups (passed through only).
package tv.teads.android.exoplayer2.source;

public final class TrackGroupArray {
}
