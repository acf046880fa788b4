/*
 * Defers one of two player actions. Kind 0 runs AdHandler.handleAction on target, and any other
 * kind casts target to e and calls play.
 */
package ch.valneza.unitystory.ui.video.handlers;

import com.longtailvideo.jwplayer.core.b.e;

public final class PlayerActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * Takes target before kind, the reverse of the field order. The type of target must match
     * kind, or run throws a ClassCastException.
     */
    public PlayerActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AdHandler.handleAction((AdHandler) target);
                return;
            default:
                ((e) target).play();
                return;
        }
    }
}
