/*
 * Registers a ControllableInsetsListenerWrapper on the platform controller, so platform changes
 * reach the wrapped compat listener with the controller converted.
 */
package app.compat;

import android.view.WindowInsetsController;

public final class InsetsControllerAddListenerCompat {
    public static void addControllableInsetsListener(final WindowInsetsController windowInsetsController, final ControllableInsetsListenerWrapper controllableInsetsListenerWrapper) {
        windowInsetsController.addOnControllableInsetsChangedListener(controllableInsetsListenerWrapper);
    }
}
