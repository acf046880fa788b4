package ch.valneza.disco.misc.ui.anim;

import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.EmbedDelegate;

import com.google.android.exoplayer2.ui.PlayerControlView;

/**
 * Shared Runnable for several posted tasks; kind selects which, and target must match that
 * branch's cast type or run throws ClassCastException.
 */
public final class AnimationTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public AnimationTaskRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                AnimationAutoTextScroller.scrollStep((AnimationAutoTextScroller) obj);
                return;
            case 1:
                EmbedDelegate.EmbedWebViewHolder.checkVisibility((EmbedDelegate.EmbedWebViewHolder) obj);
                return;
            // Every kind except 0 and 1 lands here.
            default:
                PlayerControlView playerControlView = (PlayerControlView) obj;
                int i2 = PlayerControlView.DEFAULT_FAST_FORWARD_MS;
                playerControlView.i();
                return;
        }
    }
}
