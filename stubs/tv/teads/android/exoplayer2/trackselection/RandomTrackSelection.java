// Stand-in for Teads' copy of ExoPlayer: picks one of the given tracks at random.
package tv.teads.android.exoplayer2.trackselection;

import java.util.Random;

import tv.teads.android.exoplayer2.source.TrackGroup;

public final class RandomTrackSelection implements ExoTrackSelection {
    public static final class Factory {
        public final Random random;

        public Factory(Random random) {
            this.random = random;
        }
    }

    public final TrackGroup group;
    public final int selectedTrack;

    public RandomTrackSelection(TrackGroup group, int[] tracks, int type, Random random) {
        this.group = group;
        this.selectedTrack = tracks[random.nextInt(tracks.length)];
    }
}
