// Stand-in for ExoPlayer 2.x: DRM session manager events.
package com.google.android.exoplayer2.drm;

public interface DefaultDrmSessionEventListener {
    default void onDrmSessionManagerError(Exception error) {
    }
}
