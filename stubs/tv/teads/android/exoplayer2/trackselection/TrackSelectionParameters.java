// Stand-in for Teads' copy of ExoPlayer: track selection parameters (passed through only).
package tv.teads.android.exoplayer2.trackselection;

public class TrackSelectionParameters {
}
