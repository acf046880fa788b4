/*
 * Runnable that stores three values and a variant to make a call later. Variant 0 hands first,
 * second and third to ParselyAnalyticsHelper.onArticleResult. Any other variant reports third as a
 * DRM session manager error to the listener in second, using the window index and media period id
 * from the dispatcher in first.
 */
package ch.valneza.unity.disco.base.domain.analytics.parcely;

import ch.valneza.unity.sdk.model.data.UnityArticle;

import java.io.Serializable;

import tv.teads.android.exoplayer2.drm.DrmSessionEventListener;

public final class ParselyDispatchRunnable implements Runnable {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Serializable third;

    public ParselyDispatchRunnable(Object first, Object second, Serializable third, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final void run() {
        // Each field must hold the type its branch casts it to, or run throws ClassCastException.
        switch (variant) {
            case 0:
                ParselyAnalyticsHelper.onArticleResult((Boolean) first, (ParselyAnalyticsHelper) second, (UnityArticle) third);
                return;
            default:
                ((DrmSessionEventListener) second).onDrmSessionManagerError(((DrmSessionEventListener.EventDispatcher) first).windowIndex, ((DrmSessionEventListener.EventDispatcher) first).mediaPeriodId, (Exception) third);
                return;
        }
    }
}
