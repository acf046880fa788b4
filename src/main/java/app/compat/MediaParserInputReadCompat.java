/*
 * Reads bytes from a MediaParser input reader into a buffer, and marks inset types visible or not
 * on a builder.
 */
package app.compat;

import android.media.MediaParser;
import android.view.WindowInsets;

import java.io.IOException;

public final class MediaParserInputReadCompat {
    public static int readInput(final MediaParser.InputReader inputReader, final byte[] buffer, final int offset, final int readLength) throws IOException {
        // Returns the count of bytes read, or -1 at end of input.
        return inputReader.read(buffer, offset, readLength);
    }

    public static void setVisibleInsets(final WindowInsets.Builder builder, final int typeMask, final boolean visible) {
        builder.setVisible(typeMask, visible);
    }
}
