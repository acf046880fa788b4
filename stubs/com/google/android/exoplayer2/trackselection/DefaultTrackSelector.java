// Stand-in for ExoPlayer 2.x: the default track selector and its parameters.
package com.google.android.exoplayer2.trackselection;

public final class DefaultTrackSelector extends MappingTrackSelector {
    public static final class Parameters {
    }
}
