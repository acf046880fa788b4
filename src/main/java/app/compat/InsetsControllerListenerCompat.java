/*
 * Unregisters a platform controllable-insets listener, such as the
 * ControllableInsetsListenerWrapper added through InsetsControllerAddListenerCompat.
 */
package app.compat;

import android.view.WindowInsetsController;

public final class InsetsControllerListenerCompat {
    public static void removeControllableInsetsListener(final WindowInsetsController windowInsetsController, final WindowInsetsController.OnControllableInsetsChangedListener onControllableInsetsChangedListener) {
        windowInsetsController.removeOnControllableInsetsChangedListener(onControllableInsetsChangedListener);
    }
}
