package app.compat;

import android.view.WindowInsetsController;

import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Adapts the platform controllable-insets callback to the compat listener.
 */
public final class ControllableInsetsListenerWrapper implements WindowInsetsController.OnControllableInsetsChangedListener {
    public final WindowInsetsControllerCompat.OnControllableInsetsChangedListener compatListener;

    public ControllableInsetsListenerWrapper(final WindowInsetsControllerCompat.OnControllableInsetsChangedListener compatListener) {
        this.compatListener = compatListener;
    }

    @Override
    public final void onControllableInsetsChanged(final WindowInsetsController controller, final int typeMask) {
        // The callback gets the platform controller wrapped in the compat type; typeMask passes
        // through unchanged.
        compatListener.onControllableInsetsChanged(WindowInsetsControllerCompat.toWindowInsetsControllerCompat(controller), typeMask);
    }
}
