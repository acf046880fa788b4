// Stand-in for Teads' copy of ExoPlayer: DRM session events and their dispatcher.
package tv.teads.android.exoplayer2.drm;

import tv.teads.android.exoplayer2.source.MediaSource;

/**
 * Unlike ExoPlayer, EventDispatcher here keeps no listeners and cannot dispatch any event.
 */
public interface DrmSessionEventListener {
    default void onDrmKeysRestored(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    default void onDrmSessionManagerError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, Exception error) {
    }

    final class EventDispatcher {
        public final int windowIndex;
        public final MediaSource.MediaPeriodId mediaPeriodId;

        public EventDispatcher(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
        }
    }
}
