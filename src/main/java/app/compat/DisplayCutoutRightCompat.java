/*
 * Reads the right safe inset, in pixels, that a display cutout requires.
 */
package app.compat;

import android.view.DisplayCutout;

public final class DisplayCutoutRightCompat {
    public static int getSafeInsetRight(final DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetRight();
    }
}
