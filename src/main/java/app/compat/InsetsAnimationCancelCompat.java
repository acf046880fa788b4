/*
 * Reports whether a controlled window-insets animation has been cancelled.
 */
package app.compat;

import android.view.WindowInsetsAnimationController;

public final class InsetsAnimationCancelCompat {
    public static boolean isCancelled(final WindowInsetsAnimationController windowInsetsAnimationController) {
        return windowInsetsAnimationController.isCancelled();
    }
}
