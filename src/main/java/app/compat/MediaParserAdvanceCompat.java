/*
 * Turns on light status bars through a WindowInsetsController, and runs one parsing step of a
 * MediaParser over an InputReaderAdapterV30.
 */
package app.compat;

import android.media.MediaParser;
import android.view.WindowInsetsController;

import java.io.IOException;

import tv.teads.android.exoplayer2.source.mediaparser.InputReaderAdapterV30;

public final class MediaParserAdvanceCompat {
    public static void setLightStatusBarsAppearance(final WindowInsetsController windowInsetsController) {
        // The flag under its own mask sets light status bars and leaves other bits unchanged.
        windowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static boolean advanceWithReader(final MediaParser mediaParser, final InputReaderAdapterV30 inputReaderAdapterV30) throws IOException {
        // True while the input has data left to parse, false once its end is reached; read errors
        // propagate as IOException.
        return mediaParser.advance(inputReaderAdapterV30);
    }
}
