/*
 * Reads the top safe inset, in pixels, that a display cutout requires.
 */
package app.compat;

import android.view.DisplayCutout;

public final class DisplayCutoutTopCompat {
    public static int getSafeInsetTop(final DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetTop();
    }
}
