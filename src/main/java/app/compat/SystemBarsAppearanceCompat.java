/*
 * Reads the controller's system-bar appearance flags, such as light status bars, as a bit set.
 */
package app.compat;

import android.view.WindowInsetsController;

public final class SystemBarsAppearanceCompat {
    public static int getSystemBarsAppearance(final WindowInsetsController windowInsetsController) {
        return windowInsetsController.getSystemBarsAppearance();
    }
}
