// Stand-in for ExoPlayer 2.x: a media source's period id.
package com.google.android.exoplayer2.source;

public interface MediaSource {
    final class MediaPeriodId {
        public final Object periodUid;

        public MediaPeriodId(Object periodUid) {
            this.periodUid = periodUid;
        }
    }
}
