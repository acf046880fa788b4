package app.compat;

import android.media.MediaParser;
import android.view.WindowInsetsController;

public final class MediaParserReleaseCompat {
    public static void releaseParser(final MediaParser mediaParser) {
        mediaParser.release();
    }

    public static void clearLightStatusBarsAppearance(final WindowInsetsController windowInsetsController) {
        // Value 0 under this mask clears only the light-status-bars flag; other appearance bits
        // stay as they are.
        windowInsetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}
