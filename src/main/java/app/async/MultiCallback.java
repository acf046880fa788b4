/*
 * The target is read as a different type by each interface method, so an instance works only
 * through the interface its target fits; any other use throws ClassCastException.
 */
package app.async;

import androidx.core.os.CancellationSignal;

import tv.teads.android.exoplayer2.analytics.AnalyticsListener;
import tv.teads.android.exoplayer2.extractor.ExtractorsFactory;
import tv.teads.android.exoplayer2.source.BundledExtractorsAdapter;
import tv.teads.android.exoplayer2.source.ProgressiveMediaExtractor;
import tv.teads.android.exoplayer2.util.ListenerSet;

// Shared callback whose target type depends on the interface it is used through.
public final class MultiCallback implements CancellationSignal.OnCancelListener, ListenerSet.Event, ProgressiveMediaExtractor.Factory {
    public final Object target;

    /**
     * Tells each analytics listener that a DRM session was released, using target as the event
     * time.
     */
    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).onDrmSessionReleased((AnalyticsListener.EventTime) this.target);
    }

    public MultiCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final ProgressiveMediaExtractor createProgressiveMediaExtractor() {
        // Each call builds a fresh adapter over the same extractors factory.
        return new BundledExtractorsAdapter((ExtractorsFactory) this.target);
    }
}
