/*
 * One touch listener type serving two targets: an int selector fixed at construction decides
 * whether touches go to a DragStartHelper or to a UnitySettingsFragment static handler.
 */
package app.compat;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.DragStartHelper;

import ch.valneza.unity.settings.ui.UnitySettingsFragment;

public final class ViewTouchListenerAdapter implements View.OnTouchListener {
    /**
     * target must match selector, a DragStartHelper for 0 and a UnitySettingsFragment otherwise,
     * or the cast in onTouch throws ClassCastException.
     */
    public final Object target;
    public final int selector;

    public ViewTouchListenerAdapter(final Object target, final int selector) {
        this.selector = selector;
        this.target = target;
    }

    // Selector 0 forwards to a DragStartHelper; any other value to the settings fragment.
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        switch (this.selector) {
            default: {
                return UnitySettingsFragment.handleTouch((UnitySettingsFragment)this.target, view, motionEvent);
            }
            case 0: {
                return ((DragStartHelper)this.target).onTouch(view, motionEvent);
            }
        }
    }
}
