/*
 * Packs one of two deferred calls into a Runnable, chosen by kind. Kind 0 applies an article to a
 * StoryDetailsJSObject, and any other kind tells a media source listener that reading has started.
 */
package ch.valneza.unitystory.ui;

import ch.valneza.unity.sdk.model.data.UnityArticle;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchRunnable(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // The three objects are cast according to kind only when run executes. An instance built
        // with objects that do not match its kind therefore fails with a ClassCastException at run
        // time, not at construction.
        switch (kind) {
            case 0:
                StoryDetailsJSObject.applyArticle((StoryDetailsJSObject) first, (String) second, (UnityArticle) third);
                return;
            default:
                MediaSourceEventListener.EventDispatcher eventDispatcher = (MediaSourceEventListener.EventDispatcher) first;
                MediaSourceEventListener mediaSourceEventListener = (MediaSourceEventListener) second;
                MediaSource.MediaPeriodId mediaPeriodId = (MediaSource.MediaPeriodId) third;
                // The window index is read from the dispatcher held in first, while the period id
                // in third is passed on unchanged.
                mediaSourceEventListener.onReadingStarted(eventDispatcher.windowIndex, mediaPeriodId);
                return;
        }
    }
}
