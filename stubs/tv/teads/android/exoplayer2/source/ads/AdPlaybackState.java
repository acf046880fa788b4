// Stand-in for Teads' copy of ExoPlayer: the ad groups of a piece of content (their count) and its bundle form.
package tv.teads.android.exoplayer2.source.ads;

import tv.teads.android.exoplayer2.Bundleable;

public final class AdPlaybackState implements Bundleable {
    public static final AdPlaybackState NONE = new AdPlaybackState(0);
    /**
     * Reads one int under adGroupCount, while ExoPlayer's creator rebuilds every ad group from the
     * bundle.
     */
    public static final Bundleable.Creator<AdPlaybackState> CREATOR = bundle -> new AdPlaybackState(bundle.getInt("adGroupCount"));

    public final int adGroupCount;

    public AdPlaybackState(int adGroupCount) {
        this.adGroupCount = adGroupCount;
    }
}
