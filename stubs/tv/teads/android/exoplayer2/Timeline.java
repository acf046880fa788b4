// Stand-in for Teads' copy of ExoPlayer: a timeline and its restorable period.
package tv.teads.android.exoplayer2;

import tv.teads.android.exoplayer2.source.ads.AdPlaybackState;

/**
 * Unlike ExoPlayer's Timeline, which also declares getPeriodCount, getWindow and getPeriod as
 * abstract, only getWindowCount is abstract here, and Period lacks toBundle and CREATOR.
 */
public abstract class Timeline {
    public static final class Period implements Bundleable {
        public Object id;
        public Object uid;
        public int windowIndex;
        public long durationUs;
        public long positionInWindowUs;
        public AdPlaybackState adPlaybackState = AdPlaybackState.NONE;
        public boolean isPlaceholder;

        /** Bundle key of a field. */
        public static String a(int field) {
            return Integer.toString(field, 36);
        }

        public Period set(Object id, Object uid, int windowIndex, long durationUs, long positionInWindowUs,
                          AdPlaybackState adPlaybackState, boolean isPlaceholder) {
            this.id = id;
            this.uid = uid;
            this.windowIndex = windowIndex;
            this.durationUs = durationUs;
            this.positionInWindowUs = positionInWindowUs;
            this.adPlaybackState = adPlaybackState;
            this.isPlaceholder = isPlaceholder;
            return this;
        }
    }

    public abstract int getWindowCount();
}
