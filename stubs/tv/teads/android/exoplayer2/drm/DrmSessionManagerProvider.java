// Stand-in for Teads' copy of ExoPlayer: the DRM session manager for a media item.
package tv.teads.android.exoplayer2.drm;

import tv.teads.android.exoplayer2.MediaItem;

public interface DrmSessionManagerProvider {
    DrmSessionManager get(MediaItem mediaItem);
}
