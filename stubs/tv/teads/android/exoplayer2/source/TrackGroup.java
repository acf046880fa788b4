// Stand-in for Teads' copy of ExoPlayer: a group of tracks (passed through only).
package tv.teads.android.exoplayer2.source;

public final class TrackGroup {
}
