/*
 * Forwards each delivered value to EmbedWebViewHolder's static stop-videos handler; with no
 * fields, any instance serves every holder alike.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate;

import android.webkit.ValueCallback;

/**
 * Casts each received value to String for onStopVideosResult. A non-String value throws
 * ClassCastException.
 */
public final class StopVideosResultCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object result) {
        EmbedDelegate.EmbedWebViewHolder.onStopVideosResult((String) result);
    }
}
