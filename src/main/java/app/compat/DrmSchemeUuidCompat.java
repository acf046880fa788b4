/*
 * Reads the scheme UUID field of one DRM init-data entry, and ends a controlled window-insets
 * animation with the insets left either shown or hidden.
 */
package app.compat;

import android.media.DrmInitData;
import android.view.WindowInsetsAnimationController;

import java.util.UUID;

public final class DrmSchemeUuidCompat {
    public static UUID getUuid(final DrmInitData.SchemeInitData schemeInitData) {
        return schemeInitData.uuid;
    }

    public static void finishAnimation(final WindowInsetsAnimationController windowInsetsAnimationController, final boolean shown) {
        windowInsetsAnimationController.finish(shown);
    }
}
