// Stand-in for ExoPlayer 2.x: DownloadService's obfuscated foreground-notification updater b_2; with no
// foreground service here, an update a() has nothing to show.
package com.google.android.exoplayer2.offline;

public final class DownloadService {
    public static final class b_2 {
        public void a() {
        }
    }
}
