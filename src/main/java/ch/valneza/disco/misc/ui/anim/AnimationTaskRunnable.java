/*
 * Runnable that holds one target object and an int kind. On run it passes the target to one of
 * three static handlers chosen by kind, casting the target to the type that handler expects.
 */
package ch.valneza.disco.misc.ui.anim;

import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.EmbedDelegate;

import com.google.android.exoplayer2.ui.PlayerControlView;

public final class AnimationTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public AnimationTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 are matched exactly, and any other value, such as 2 or -1, falls to the
        // PlayerControlView branch. The target must fit the cast for its kind or run throws
        // ClassCastException.
        switch (kind) {
            case 0:
                AnimationAutoTextScroller.scrollStep((AnimationAutoTextScroller) target);
                return;
            case 1:
                EmbedDelegate.EmbedWebViewHolder.checkVisibility((EmbedDelegate.EmbedWebViewHolder) target);
                return;
            default:
                ((PlayerControlView) target).i();
                return;
        }
    }
}
