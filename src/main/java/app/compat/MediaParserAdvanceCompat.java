package app.compat;

import android.media.MediaParser;
import android.view.WindowInsetsController;

import java.io.IOException;

import tv.teads.android.exoplayer2.source.mediaparser.InputReaderAdapterV30;

public final class MediaParserAdvanceCompat {
    public static void setStatusBarsAppearanceMask(final WindowInsetsController windowInsetsController) {
        // Value 8 under mask 8 sets the light-status-bars flag and leaves other bits unchanged.
        windowInsetsController.setSystemBarsAppearance(8, 8);
    }

    public static boolean advanceWithReader(final MediaParser mediaParser, final InputReaderAdapterV30 inputReaderAdapterV30) throws IOException {
        // Returns false once the input is fully consumed; true means call again.
        return mediaParser.advance(inputReaderAdapterV30);
    }
}
