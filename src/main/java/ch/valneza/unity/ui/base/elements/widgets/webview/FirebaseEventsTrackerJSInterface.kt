/*
 * Passes a page's event calls to a listener supplied by the app.
 */
package ch.valneza.unity.ui.base.elements.widgets.webview

import android.webkit.JavascriptInterface

/**
 * Lets an embedded page report analytics events: `window.AndroidEventsTracker.trackEvent(name,
 * jsonParams)`.
 */
class FirebaseEventsTrackerJSInterface(private val listener: WebViewTrackListener) {

    fun interface WebViewTrackListener {
        fun onTrackEvent(name: String, params: String?)
    }

    /**
     * Called on the WebView's JavaScript thread, not the main thread, so the listener runs there
     * too.
     */
    @JavascriptInterface
    fun trackEvent(name: String, params: String?) = listener.onTrackEvent(name, params)

    companion object {
        const val NAME = "AndroidEventsTracker"
    }
}
