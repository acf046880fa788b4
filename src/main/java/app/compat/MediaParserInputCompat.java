/*
 * Reads the input length a MediaParser reader reports, and whether a controlled insets animation
 * has finished.
 */
package app.compat;

import android.media.MediaParser;
import android.view.WindowInsetsAnimationController;

public final class MediaParserInputCompat {
    public static long getLength(final MediaParser.InputReader inputReader) {
        // Returns -1 when the length is unknown.
        return inputReader.getLength();
    }

    public static boolean isFinished(final WindowInsetsAnimationController windowInsetsAnimationController) {
        return windowInsetsAnimationController.isFinished();
    }
}
