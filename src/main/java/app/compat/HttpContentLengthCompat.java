/*
 * Unrelated static delegates: an HTTP response length as a long, a drag-shadow refresh during an
 * ongoing drag, and an open-state check on a seekable channel.
 */
package app.compat;

import android.view.View;

import java.net.HttpURLConnection;
import java.nio.channels.SeekableByteChannel;

public final class HttpContentLengthCompat {
    public static long getContentLengthLong(final HttpURLConnection httpURLConnection) {
        // Yields -1 when the length is unknown.
        return httpURLConnection.getContentLengthLong();
    }

    public static void updateDragShadow(final View view, final View.DragShadowBuilder dragShadowBuilder) {
        view.updateDragShadow(dragShadowBuilder);
    }

    public static boolean isChannelOpen(final SeekableByteChannel seekableByteChannel) {
        return seekableByteChannel.isOpen();
    }
}
