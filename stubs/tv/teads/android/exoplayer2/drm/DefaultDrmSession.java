// Stand-in for Teads' copy of ExoPlayer: a reference-counted DRM session.
package tv.teads.android.exoplayer2.drm;

public final class DefaultDrmSession {
    public int referenceCount = 1;

    /**
     * Only counts down, stopping at zero, while ExoPlayer's session frees itself at zero and
     * reports the release.
     */
    public void release(DrmSessionEventListener.EventDispatcher eventDispatcher) {
        if (referenceCount > 0) {
            referenceCount--;
        }
    }
}
