// Stand-in for Teads' copy of ExoPlayer: a DRM session manager (type only).
package tv.teads.android.exoplayer2.drm;

public interface DrmSessionManager {
}
