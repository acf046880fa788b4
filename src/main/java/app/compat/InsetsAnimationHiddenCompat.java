/*
 * Reads the insets a controlled animation reaches when its types are fully hidden, one end of its
 * range.
 */
package app.compat;

import android.graphics.Insets;
import android.view.WindowInsetsAnimationController;

public final class InsetsAnimationHiddenCompat {
    public static Insets getHiddenStateInsets(final WindowInsetsAnimationController windowInsetsAnimationController) {
        return windowInsetsAnimationController.getHiddenStateInsets();
    }
}
