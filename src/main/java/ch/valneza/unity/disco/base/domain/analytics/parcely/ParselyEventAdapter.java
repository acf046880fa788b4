/*
 * One object serves two callback interfaces, and the interface a caller uses fixes what target
 * must be. As a ParamsCallback, it passes target, cast to ParselyAnalyticsHelper, with the
 * tracking params to onTrackingParams. As an EventDispatcher.Event, it delivers target as an
 * Exception to a DRM session listener.
 */
package ch.valneza.unity.disco.base.domain.analytics.parcely;

import ch.valneza.unity.disco.base.domain.analytics.parcely.lib.ParamsCallback;

import com.google.android.exoplayer2.drm.DefaultDrmSessionEventListener;
import com.google.android.exoplayer2.util.EventDispatcher;

import java.util.Map;

public final class ParselyEventAdapter implements ParamsCallback, EventDispatcher.Event {
    public final Object target;

    public ParselyEventAdapter(Object target) {
        this.target = target;
    }

    @Override
    public final void sendTo(Object listener) {
        // On this path target must be an Exception and listener a DefaultDrmSessionEventListener.
        Exception exc = (Exception) this.target;
        ((DefaultDrmSessionEventListener) listener).onDrmSessionManagerError(exc);
    }

    @Override
    public final void trackingParams(Map map) {
        ParselyAnalyticsHelper.onTrackingParams((ParselyAnalyticsHelper) this.target, map);
    }
}
