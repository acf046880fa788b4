// Stand-in for Teads' copy of ExoPlayer: the player listener.
package tv.teads.android.exoplayer2;

import tv.teads.android.exoplayer2.trackselection.TrackSelectionParameters;

public interface Player {
    interface EventListener {
        default void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        }
    }
}
