/*
 * Kind 1 passes two strings from first and second to a static message handler on the story object
 * in target; every other kind reports a downstream format change to the listener in first.
 */
package app.async;

import ch.valneza.unitystory.ui.StoryDetailsJSObject;

import com.google.android.exoplayer2.source.MediaSourceEventListener;

// Runs one of several posted actions on its target and arguments, chosen by kind.
public final class GnssRunnable implements Runnable {
    public final Object first;
    public final int kind;
    public final Object second;
    public final Object target;

    public GnssRunnable(int kind, Object target, Object first, Object second) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                StoryDetailsJSObject.handleMessage((StoryDetailsJSObject) this.target, (String) this.first, (String) this.second);
                return;
            default:
                // The window index and media period come from the dispatcher in target, while the
                // load data comes from second.
                MediaSourceEventListener.EventDispatcher eventDispatcher = (MediaSourceEventListener.EventDispatcher) this.target;
                ((MediaSourceEventListener) this.first).onDownstreamFormatChanged(eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId, (MediaSourceEventListener.MediaLoadData) this.second);
                return;
        }
    }
}
