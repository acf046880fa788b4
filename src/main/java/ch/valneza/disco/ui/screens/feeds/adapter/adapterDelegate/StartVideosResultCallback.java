/*
 * Forwards each value a WebView callback delivers to EmbedWebViewHolder's static start-videos
 * handler; it holds no holder, so one instance fits all.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate;

import android.webkit.ValueCallback;

/**
 * Casts each received value to String for onStartVideosResult. A non-String value throws
 * ClassCastException.
 */
public final class StartVideosResultCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object result) {
        EmbedDelegate.EmbedWebViewHolder.onStartVideosResult((String) result);
    }
}
