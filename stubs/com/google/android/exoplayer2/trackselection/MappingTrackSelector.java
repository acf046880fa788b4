// Stand-in for ExoPlayer 2.x: a selector that maps tracks to renderers; keeps the info of the active selection.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

public abstract class MappingTrackSelector extends TrackSelector {
    public static final class MappedTrackInfo {
        public final TrackGroupArray trackGroups;

        public MappedTrackInfo(TrackGroupArray trackGroups) {
            this.trackGroups = trackGroups;
        }
    }

    private MappedTrackInfo currentMappedTrackInfo;

    public TrackSelectorResult selectTracks(TrackGroupArray trackGroups) {
        // No tracks are picked; the result only carries the groups, where ExoPlayer's mapping
        // assigns tracks to renderers.
        return new TrackSelectorResult(new MappedTrackInfo(trackGroups));
    }

    @Override
    public final void onSelectionActivated(Object info) {
        currentMappedTrackInfo = (MappedTrackInfo) info;
    }

    public final MappedTrackInfo getCurrentMappedTrackInfo() {
        return currentMappedTrackInfo;
    }
}
