/*
 * Moves a MediaParser to a seek point so parsing resumes there, and hides the given system-bar
 * inset types through a WindowInsetsController.
 */
package app.compat;

import android.media.MediaParser;
import android.view.WindowInsetsController;

public final class MediaParserSeekCompat {
    public static void seekParser(final MediaParser mediaParser, final MediaParser.SeekPoint seekPoint) {
        mediaParser.seek(seekPoint);
    }

    public static void hideSystemBars(final WindowInsetsController windowInsetsController, final int types) {
        windowInsetsController.hide(types);
    }
}
