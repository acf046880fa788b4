/*
 * Runnable holding three objects and a variant that picks one of three calls. It can deliver a
 * media result to ParselyAnalyticsHelper, report a released media period to a
 * MediaSourceEventListener, or announce an audio input format change. Unlike the other runnables
 * in this package, the constructor takes the variant first. Each field must match the cast of the
 * branch it serves.
 */
package ch.valneza.unity.disco.base.domain.analytics.parcely;

import ch.valneza.unity.sdk.model.data.MediaElement;
import ch.valneza.unity.sdk.model.data.UnityArticle;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import tv.teads.android.exoplayer2.Format;
import tv.teads.android.exoplayer2.audio.AudioRendererEventListener;
import tv.teads.android.exoplayer2.decoder.DecoderReuseEvaluation;
import tv.teads.android.exoplayer2.util.Util;

public final class ParselyMediaRunnable implements Runnable {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public ParselyMediaRunnable(int variant, Object first, Object second, Object third) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final void run() {
        switch (variant) {
            case 0:
                ParselyAnalyticsHelper.onMediaResult((ParselyAnalyticsHelper) first, (MediaElement) second, (UnityArticle) third);
                return;
            case 1:
                ((MediaSourceEventListener) second).onMediaPeriodReleased(((MediaSourceEventListener.EventDispatcher) first).windowIndex, (MediaSource.MediaPeriodId) third);
                return;
            default:
                // The audio listener is read from the dispatcher when run executes, not when the
                // runnable is built.
                AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher) first;
                Format format = (Format) second;
                DecoderReuseEvaluation decoderReuseEvaluation = (DecoderReuseEvaluation) third;
                AudioRendererEventListener audioRendererEventListener = eventDispatcher.listener;
                // Both overloads are called, the one without the reuse evaluation first, so the
                // listener receives the format change twice.
                Util.castNonNull(audioRendererEventListener).onAudioInputFormatChanged(format);
                Util.castNonNull(audioRendererEventListener).onAudioInputFormatChanged(format, decoderReuseEvaluation);
                return;
        }
    }
}
