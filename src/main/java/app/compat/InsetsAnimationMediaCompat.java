/*
 * Reads an insets animation's length in milliseconds, supplies the MediaParser seek point for the
 * start of the media, and sets one MediaParser boolean parameter.
 */
package app.compat;

import android.media.MediaParser;
import android.view.WindowInsetsAnimation;

public final class InsetsAnimationMediaCompat {
    public static long getDurationMillis(final WindowInsetsAnimation windowInsetsAnimation) {
        return windowInsetsAnimation.getDurationMillis();
    }

    public static MediaParser.SeekPoint seekPointStart() {
        return MediaParser.SeekPoint.START;
    }

    public static void setOverrideInBandCaptionDeclarations(final MediaParser mediaParser, final Boolean param) {
        mediaParser.setParameter("android.media.mediaParser.overrideInBandCaptionDeclarations", param);
    }
}
