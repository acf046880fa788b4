/*
 * Reads the bit mask of inset types an ongoing window-insets animation moves.
 */
package app.compat;

import android.view.WindowInsetsAnimation;

public final class InsetsAnimationTypeCompat {
    public static int getTypeMask(final WindowInsetsAnimation windowInsetsAnimation) {
        return windowInsetsAnimation.getTypeMask();
    }
}
