// Stand-in for Teads' copy of ExoPlayer: selected tracks (passed through only).
package tv.teads.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
