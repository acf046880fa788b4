/*
 * Reads the current alpha of a controlled insets animation, and the number of scheme entries in
 * DRM init data, which bounds the indices getSchemeInitDataAt accepts.
 */
package app.compat;

import android.media.DrmInitData;
import android.view.WindowInsetsAnimationController;

public final class InsetsAnimationAlphaCompat {
    public static float getCurrentAlpha(final WindowInsetsAnimationController windowInsetsAnimationController) {
        return windowInsetsAnimationController.getCurrentAlpha();
    }

    public static int getSchemeInitDataCount(final DrmInitData drmInitData) {
        return drmInitData.getSchemeInitDataCount();
    }
}
