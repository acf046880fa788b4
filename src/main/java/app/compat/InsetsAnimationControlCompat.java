/*
 * Starts app-driven control of a window-insets animation for the given type mask.
 */
package app.compat;

import android.os.CancellationSignal;
import android.view.WindowInsetsAnimationControlListener;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public final class InsetsAnimationControlCompat {
    public static void controlInsetsAnimation(final WindowInsetsController windowInsetsController, final int types, final long durationMillis, final Interpolator interpolator, final CancellationSignal cancellationSignal, final WindowInsetsAnimationControlListener listener) {
        // The listener receives the controller once control is granted; signalling the
        // CancellationSignal abandons the request.
        windowInsetsController.controlWindowInsetsAnimation(types, durationMillis, interpolator, cancellationSignal, listener);
    }
}
