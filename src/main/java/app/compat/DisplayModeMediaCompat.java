/*
 * Two unrelated static delegates: one reads a display mode's physical width in pixels, the other
 * points a metadata retriever at an app-supplied MediaDataSource.
 */
package app.compat;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.view.Display;

public final class DisplayModeMediaCompat {
    public static int getPhysicalWidth(final Display.Mode mode) {
        return mode.getPhysicalWidth();
    }

    public static void setDataSourceFromSource(final MediaMetadataRetriever mediaMetadataRetriever, final MediaDataSource mediaDataSource) {
        mediaMetadataRetriever.setDataSource(mediaDataSource);
    }
}
