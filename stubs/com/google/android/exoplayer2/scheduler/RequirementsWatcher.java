// Stand-in for ExoPlayer 2.x: requirements watcher listener.
package com.google.android.exoplayer2.scheduler;

public final class RequirementsWatcher {
    public interface Listener {
        void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int notMetRequirements);
    }
}
