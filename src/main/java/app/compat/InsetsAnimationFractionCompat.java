/*
 * Reads an insets animation's progress after its interpolator is applied, and passes a list of
 * caption formats to a MediaParser as a parameter.
 */
package app.compat;

import android.media.MediaParser;
import android.view.WindowInsetsAnimation;

import java.util.ArrayList;

public final class InsetsAnimationFractionCompat {
    public static float getInterpolatedFraction(final WindowInsetsAnimation windowInsetsAnimation) {
        return windowInsetsAnimation.getInterpolatedFraction();
    }

    public static void setExposeCaptionFormats(final MediaParser mediaParser, final ArrayList list) {
        mediaParser.setParameter("android.media.mediaParser.exposeCaptionFormats", list);
    }
}
