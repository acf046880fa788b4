/*
 * Static delegates for three unrelated platform calls: indexing DRM scheme data, detaching
 * resource loaders from a Resources object, and pushing one frame of a window-insets animation.
 */
package app.compat;

import android.content.res.Resources;
import android.content.res.loader.ResourcesLoader;
import android.graphics.Insets;
import android.media.DrmInitData;
import android.view.WindowInsetsAnimationController;

public final class DrmResourcesCompat {
    /**
     * Valid indices run from 0 to getSchemeInitDataCount (in InsetsAnimationAlphaCompat) minus
     * one.
     */
    public static DrmInitData.SchemeInitData getSchemeInitDataAt(final DrmInitData drmInitData, final int index) {
        return drmInitData.getSchemeInitDataAt(index);
    }

    public static void removeResourcesLoaders(final Resources resources, final ResourcesLoader[] loaders) {
        resources.removeLoaders(loaders);
    }

    public static void setInsetsAndAlpha(final WindowInsetsAnimationController windowInsetsAnimationController, final Insets insets, final float alpha, final float fraction) {
        windowInsetsAnimationController.setInsetsAndAlpha(insets, alpha, fraction);
    }
}
