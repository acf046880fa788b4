/*
 * Reads the insets a controlled animation reaches with its types fully shown, the opposite end
 * from hidden.
 */
package app.compat;

import android.graphics.Insets;
import android.view.WindowInsetsAnimationController;

public final class InsetsAnimationShownCompat {
    public static Insets getShownStateInsets(final WindowInsetsAnimationController windowInsetsAnimationController) {
        return windowInsetsAnimationController.getShownStateInsets();
    }
}
