// Stand-in for ExoPlayer 2.x: cursor over downloads, with the members the app's navigation uses.
package com.google.android.exoplayer2.offline;

public interface DownloadCursor {
    int getCount();

    int getPosition();

    boolean moveToPosition(int position);
}
