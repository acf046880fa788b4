package app.async;

import androidx.core.location.LocationManagerCompat;
import androidx.core.os.CancellationSignal;

import tv.teads.android.exoplayer2.analytics.AnalyticsListener;
import tv.teads.android.exoplayer2.extractor.ExtractorsFactory;
import tv.teads.android.exoplayer2.source.BundledExtractorsAdapter;
import tv.teads.android.exoplayer2.source.ProgressiveMediaExtractor;
import tv.teads.android.exoplayer2.util.ListenerSet;

// Shared callback whose target type depends on the interface it is used through.
public final class MultiCallback implements CancellationSignal.OnCancelListener, ListenerSet.Event, ProgressiveMediaExtractor.Factory {
    /**
     * Each interface method below casts this to a different type, so an instance works only
     * through the interface that matches what was passed in.
     */
    public final Object target;

    @Override // tv.teads.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onDrmSessionReleased((AnalyticsListener.EventTime) this.target);
    }

    public MultiCallback(Object obj) {
        this.target = obj;
    }

    @Override // androidx.core.os.CancellationSignal.OnCancelListener
    public final void onCancel() {
        LocationManagerCompat.f_2 listener = (LocationManagerCompat.f_2) this.target;
        // The flag is checked and set under the listener's lock, so only the first cancel runs the
        // teardown and later cancels return at once.
        synchronized (listener) {
            if (listener.e) {
                return;
            }
            listener.e = true;
        }
        // The rest of the teardown runs outside the lock: location updates are removed and any
        // pending posted runnable is taken off the handler.
        listener.d = null;
        listener.a.removeUpdates(listener);
        ActionRunnable actionRunnable = listener.f;
        if (actionRunnable != null) {
            listener.c.removeCallbacks(actionRunnable);
            listener.f = null;
        }
    }

    @Override // tv.teads.android.exoplayer2.source.ProgressiveMediaExtractor.Factory
    public final ProgressiveMediaExtractor createProgressiveMediaExtractor() {
        return new BundledExtractorsAdapter((ExtractorsFactory) this.target);
    }
}
