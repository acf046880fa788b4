/*
 * Turns Animator start, end and cancel callbacks into ViewPropertyAnimatorListener calls for one
 * fixed view; the Animator argument is dropped, and repeat and pause callbacks keep
 * AnimatorListenerAdapter's empty defaults.
 */
package app.compat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

public final class ViewPropertyAnimatorListenerAdapter extends AnimatorListenerAdapter {
    /**
     * Both fields are set once; every callback reports the stored view, not the animator's target.
     */
    public final ViewPropertyAnimatorListener listener;
    public final View view;

    public ViewPropertyAnimatorListenerAdapter(final ViewPropertyAnimatorListener listener, final View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(final Animator animator) {
        this.listener.onAnimationCancel(this.view);
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        this.listener.onAnimationEnd(this.view);
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
        this.listener.onAnimationStart(this.view);
    }
}
