/*
 * Supplies the shared WindowInsets.CONSUMED instance, which marks insets as fully consumed.
 */
package app.compat;

import android.view.WindowInsets;

public final class WindowInsetsConsumedCompat {
    public static WindowInsets getConsumedInsets() {
        return WindowInsets.CONSUMED;
    }
}
