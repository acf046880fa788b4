// Stand-in for Teads' copy of ExoPlayer: the DRM session manager, with its obfuscated preacquired-session
// reference c (manager this$0, dispatcher a, session b, released c) and the manager's reference set m.
package tv.teads.android.exoplayer2.drm;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class DefaultDrmSessionManager implements DrmSessionManager {
    public final Set<c> m = new CopyOnWriteArraySet<>();

    public final class c {
        public final DefaultDrmSessionManager this$0 = DefaultDrmSessionManager.this;
        public final DrmSessionEventListener.EventDispatcher a;
        public DefaultDrmSession b;
        public boolean c;

        public c(DrmSessionEventListener.EventDispatcher eventDispatcher, DefaultDrmSession session) {
            a = eventDispatcher;
            b = session;
        }
    }
}
