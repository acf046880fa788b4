/*
 * Forwards platform unhandled-key callbacks to a ViewCompat compat listener, passing the view and
 * event unchanged.
 */
package app.compat;

import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.ViewCompat;

public final class UnhandledKeyEventAdapter implements View.OnUnhandledKeyEventListener {
    public final ViewCompat.OnUnhandledKeyEventListenerCompat compatListener;

    public UnhandledKeyEventAdapter(final ViewCompat.OnUnhandledKeyEventListenerCompat compatListener) {
        this.compatListener = compatListener;
    }

    @Override
    public final boolean onUnhandledKeyEvent(final View view, final KeyEvent keyEvent) {
        // The compat listener's result is returned unchanged as the consumed flag.
        return this.compatListener.onUnhandledKeyEvent(view, keyEvent);
    }
}
