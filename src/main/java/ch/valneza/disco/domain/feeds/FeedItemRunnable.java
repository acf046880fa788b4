/*
 * Runs one of four deferred actions on a single target selected by type. Type 0 notifies the
 * newsletter network processor of an application state change, 1 reloads an ad view, and 2 shows
 * all comments on the story details object. Any other value passes the target as a Function0 to
 * BaseJsInterface.a.
 */
package ch.valneza.disco.domain.feeds;

import ch.valneza.unity.ui.feature.ads.UnityBbwAdView;
import ch.valneza.unitystory.ui.StoryDetailsJSObject;

import io.piano.android.showhelper.BaseJsInterface;

import kotlin.jvm.functions.Function0;

public final class FeedItemRunnable implements Runnable {
    public final int type;
    /**
     * Its required class follows type; for example, type 1 needs a UnityBbwAdView, and any type
     * from 3 upward needs a Function0. A mismatch throws ClassCastException inside run.
     */
    public final Object target;

    public FeedItemRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                NewsletterFeedsItemNetworkProcessor.onApplicationStateChanged((NewsletterFeedsItemNetworkProcessor) this.target);
                return;
            case 1:
                UnityBbwAdView.reloadTask((UnityBbwAdView) this.target);
                return;
            case 2:
                StoryDetailsJSObject.showAllComments((StoryDetailsJSObject) this.target);
                return;
            default:
                BaseJsInterface.a((Function0) this.target);
                return;
        }
    }
}
