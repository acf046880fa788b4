/*
 * Two unrelated delegates: one sets the MediaParser parameter that disables seeking through
 * Matroska cue data, the other clears light navigation bars on a WindowInsetsController.
 */
package app.compat;

import android.media.MediaParser;
import android.view.WindowInsetsController;

public final class MediaParserCuesCompat {
    public static void setDisableCuesSeeking(final MediaParser mediaParser, final Boolean param) {
        mediaParser.setParameter("android.media.mediaparser.matroska.disableCuesSeeking", param);
    }

    public static void clearLightNavigationBarsAppearance(final WindowInsetsController windowInsetsController) {
        // Value 0 under this mask clears the light-navigation-bars flag.
        windowInsetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
