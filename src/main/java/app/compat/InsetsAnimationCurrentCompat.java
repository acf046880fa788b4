/*
 * Reads the insets that a controlled window-insets animation currently applies to the window.
 */
package app.compat;

import android.graphics.Insets;
import android.view.WindowInsetsAnimationController;

public final class InsetsAnimationCurrentCompat {
    public static Insets getCurrentInsets(final WindowInsetsAnimationController windowInsetsAnimationController) {
        return windowInsetsAnimationController.getCurrentInsets();
    }
}
