/*
 * Reads the largest insets an insets animation can reach, its upper bound.
 */
package app.compat;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;

public final class InsetsBoundsCompat {
    public static Insets getUpperBound(final WindowInsetsAnimation.Bounds bounds) {
        return bounds.getUpperBound();
    }
}
