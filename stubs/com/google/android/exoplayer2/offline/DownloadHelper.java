// Stand-in for ExoPlayer 2.x: DownloadHelper state as the app's handlers reach it (obfuscated fields: callback j,
// media preparer k, renderer capabilities f, periods' track groups l, mapped infos m, selections n/o, prepared i, handler h).
package com.google.android.exoplayer2.offline;

import android.os.Handler;

import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectorResult;

import java.io.IOException;
import java.util.List;

public final class DownloadHelper {
    public interface Callback {
        void onPrepared(DownloadHelper helper);

        void onPrepareError(DownloadHelper helper, IOException e);
    }

    /** Prepares the media: the helper b, released k, the periods j and the timeline i. */
    public static final class c {
        public final DownloadHelper b;
        public boolean k;
        public MediaPeriod[] j;
        public Object i;

        public c(DownloadHelper helper) {
            b = helper;
        }
    }

    public static final DefaultTrackSelector.Parameters DEFAULT_TRACK_SELECTOR_PARAMETERS = new DefaultTrackSelector.Parameters();

    public final Handler h;
    public final Object[] f;
    public final DefaultTrackSelector e_3 = new DefaultTrackSelector();
    public Callback j;
    public c k;
    public boolean i;
    public TrackGroupArray[] l;
    public MappingTrackSelector.MappedTrackInfo[] m;
    public List[][] n;
    public List[][] o;

    public DownloadHelper(Handler handler, Object[] rendererCapabilities) {
        h = handler;
        f = rendererCapabilities;
    }

    /** Runs the track selection for a period. */
    public TrackSelectorResult c(int periodIndex) {
        // Only the period's groups are used; the renderer capabilities f and the parameters play
        // no part, unlike ExoPlayer's selector, which weighs both.
        return e_3.selectTracks(l[periodIndex]);
    }
}
