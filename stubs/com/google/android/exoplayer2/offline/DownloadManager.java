// Stand-in for ExoPlayer 2.x: download manager state (obfuscated fields as the app names them) and listeners.
package com.google.android.exoplayer2.offline;

import com.google.android.exoplayer2.scheduler.RequirementsWatcher;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class DownloadManager {
    public static final int DEFAULT_MAX_PARALLEL_DOWNLOADS = 3;

    public interface Listener {
        default void onInitialized(DownloadManager downloadManager) {
        }

        default void onIdle(DownloadManager downloadManager) {
        }

        default void onDownloadChanged(DownloadManager downloadManager, Download download) {
        }

        default void onDownloadRemoved(DownloadManager downloadManager, Download download) {
        }
    }

    /** A download change: the download, whether it was removed, and all downloads after it. */
    public static final class a_2 {
        public final Download a;
        public final boolean b;
        public final List<Download> c;

        public a_2(Download download, boolean removed, List<Download> downloads) {
            a = download;
            b = removed;
            c = downloads;
        }
    }

    public final CopyOnWriteArraySet<Listener> f = new CopyOnWriteArraySet<>();
    /** Messages not yet processed. */
    public int g;
    /** Active tasks. */
    public int h;
    /** Initialized. */
    public boolean i;
    /** Requirements not met. */
    public int j;
    public List<Download> n = Collections.emptyList();

    public boolean isIdle() {
        return h == 0 && g == 0;
    }

    public void b(RequirementsWatcher requirementsWatcher, int notMetRequirements) {
        // Only records the value; ExoPlayer's manager also starts or stops downloads to match it.
        j = notMetRequirements;
    }
}
