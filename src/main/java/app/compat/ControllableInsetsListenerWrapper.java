package app.compat;

import android.view.WindowInsetsController;

import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Adapts the platform controllable-insets callback to the compat listener for a single compatHost.
 */
public final class ControllableInsetsListenerWrapper implements WindowInsetsController.OnControllableInsetsChangedListener {
    public final WindowInsetsControllerCompat.d_2 compatHost;
    public final WindowInsetsControllerCompat.OnControllableInsetsChangedListener compatListener;

    public ControllableInsetsListenerWrapper(final WindowInsetsControllerCompat.d_2 compatHost, final WindowInsetsControllerCompat.OnControllableInsetsChangedListener compatListener) {
        this.compatHost = compatHost;
        this.compatListener = compatListener;
    }

    @Override
    public final void onControllableInsetsChanged(final WindowInsetsController controller, final int typeMask) {
        final WindowInsetsControllerCompat.d_2 compatHost = this.compatHost;
        final WindowInsetsControllerCompat.OnControllableInsetsChangedListener compatListener = this.compatListener;
        // Only forward events that come from the controller this host wraps.
        if (compatHost.b == controller) {
            // The callback gets compatHost.a in place of the platform controller; typeMask passes
            // through unchanged.
            compatListener.onControllableInsetsChanged(compatHost.a, typeMask);
        }
    }
}
