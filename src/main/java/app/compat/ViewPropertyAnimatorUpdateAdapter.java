/*
 * Relays each ValueAnimator frame update to a ViewPropertyAnimatorUpdateListener, reporting the
 * stored view instead of the animator, whose current value is not passed on.
 */
package app.compat;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorUpdateListener;

public final class ViewPropertyAnimatorUpdateAdapter implements ValueAnimator.AnimatorUpdateListener {
    public final ViewPropertyAnimatorUpdateListener updateListener;
    /**
     * The view given at construction is the only argument the update listener receives.
     */
    public final View view;

    public ViewPropertyAnimatorUpdateAdapter(final ViewPropertyAnimatorUpdateListener updateListener, final View view) {
        this.updateListener = updateListener;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        this.updateListener.onAnimationUpdate(this.view);
    }
}
