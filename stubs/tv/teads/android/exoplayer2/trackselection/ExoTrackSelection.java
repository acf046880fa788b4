// Stand-in for Teads' copy of ExoPlayer: a track selection and its definition.
package tv.teads.android.exoplayer2.trackselection;

import tv.teads.android.exoplayer2.source.TrackGroup;

public interface ExoTrackSelection {
    final class Definition {
        public final TrackGroup group;
        public final int[] tracks;
        public final int type;

        public Definition(TrackGroup group, int[] tracks, int type) {
            this.group = group;
            this.tracks = tracks;
            this.type = type;
        }
    }
}
