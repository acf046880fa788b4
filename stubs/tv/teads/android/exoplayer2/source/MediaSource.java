// Stand-in for Teads' copy of ExoPlayer: a media source's period id.
package tv.teads.android.exoplayer2.source;

public interface MediaSource {
    final class MediaPeriodId {
        public final Object periodUid;

        public MediaPeriodId(Object periodUid) {
            this.periodUid = periodUid;
        }
    }
}
