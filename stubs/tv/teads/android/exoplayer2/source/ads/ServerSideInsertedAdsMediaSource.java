// Stand-in for Teads' copy of ExoPlayer: server-side ad insertion source with its obfuscated state (shared periods h,
// the last period l, the content timeline m, the ad state n), period d_2 (ad state d) and ad timeline c.
package tv.teads.android.exoplayer2.source.ads;

import java.util.HashMap;
import java.util.Map;

import tv.teads.android.exoplayer2.Timeline;

public final class ServerSideInsertedAdsMediaSource {
    public static final class d_2 {
        public AdPlaybackState d;
    }

    public static final class c extends Timeline {
        public final Timeline contentTimeline;
        public final AdPlaybackState adPlaybackState;

        public c(Timeline contentTimeline, AdPlaybackState adPlaybackState) {
            this.contentTimeline = contentTimeline;
            this.adPlaybackState = adPlaybackState;
        }

        @Override
        public int getWindowCount() {
            return contentTimeline.getWindowCount();
        }
    }

    public final Map<Long, d_2> h = new HashMap<>();
    public d_2 l;
    public Timeline m;
    public AdPlaybackState n = AdPlaybackState.NONE;
    public Timeline timeline;

    /**
     * Only stores the timeline, while ExoPlayer's media source also hands it to every registered
     * caller.
     */
    public void refreshSourceInfo(Timeline timeline) {
        this.timeline = timeline;
    }
}
