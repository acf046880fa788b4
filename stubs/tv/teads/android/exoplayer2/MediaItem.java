// Stand-in for Teads' copy of ExoPlayer: a media item's live playback configuration.
package tv.teads.android.exoplayer2;

/**
 * Unlike ExoPlayer, MediaItem holds only LiveConfiguration here, and LiveConfiguration lacks
 * toBundle and CREATOR.
 */
public final class MediaItem {
    public static final class LiveConfiguration implements Bundleable {
        public final long targetOffsetMs;
        public final long minOffsetMs;
        public final long maxOffsetMs;
        public final float minPlaybackSpeed;
        public final float maxPlaybackSpeed;

        public LiveConfiguration(long targetOffsetMs, long minOffsetMs, long maxOffsetMs, float minPlaybackSpeed, float maxPlaybackSpeed) {
            this.targetOffsetMs = targetOffsetMs;
            this.minOffsetMs = minOffsetMs;
            this.maxOffsetMs = maxOffsetMs;
            this.minPlaybackSpeed = minPlaybackSpeed;
            this.maxPlaybackSpeed = maxPlaybackSpeed;
        }

        public static String keyForField(int field) {
            return Integer.toString(field, 36);
        }
    }
}
