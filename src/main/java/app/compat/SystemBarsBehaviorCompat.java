/*
 * Reads how system bars behave under the controller, as one of its behavior constants.
 */
package app.compat;

import android.view.WindowInsetsController;

public final class SystemBarsBehaviorCompat {
    public static int getSystemBarsBehavior(final WindowInsetsController windowInsetsController) {
        return windowInsetsController.getSystemBarsBehavior();
    }
}
