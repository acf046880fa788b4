/*
 * Tells ads apart in a feed and loads an external-link teaser into a FeedWebView. The client set
 * there takes every link the user taps, so none of them loads inside the page itself. A tracking
 * interface is added first when a listener is given.
 */
package ch.valneza.unity.ui.misc.extensions.model

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import ch.valneza.unity.sdk.model.domain.ExternalLinkTeaser
import ch.valneza.unity.sdk.model.domain.FeedItem
import ch.valneza.unity.ui.base.elements.widgets.webview.FirebaseEventsTrackerJSInterface
import ch.valneza.unity.ui.feature.webview.FeedWebView

/**
 * Only the exact, case-sensitive type "ad" counts.
 */
fun FeedItem.isAdvertisment(): Boolean = type == "ad"

/** A view type of its own for each ad slot, far above the delegates' own view types. */
fun getAdsUniqueId(id: String, position: Int): Int = 100_000 + ((id.hashCode() * 31 + position) and 0xFFFFF)

/**
 * Loads the teaser's page: its web template when it has one, else its URL. A link tapped in the
 * page opens outside the app with openInNewWindow, else it is reported to callback as an element.
 */
@SuppressLint("JavascriptInterface")
fun ExternalLinkTeaser.loadIntoWebView(
    webView: FeedWebView,
    callback: ((FeedItem) -> Unit)? = null,
    webViewEventsListener: FirebaseEventsTrackerJSInterface.WebViewTrackListener? = null
) {
    val teaser = this
    webViewEventsListener?.let {
        webView.addJavascriptInterface(FirebaseEventsTrackerJSInterface(it), FirebaseEventsTrackerJSInterface.NAME)
    }
    webView.webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // Navigations without a user gesture, such as redirects, load in the WebView as usual.
            if (!request.hasGesture()) return false
            val url = request.url.toString()
            // Without a callback, every tapped link goes outside the app.
            if (teaser.openInNewWindow || callback == null) {
                view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } else {
                callback(FeedItem(id = url, type = "article", url = url))
            }
            return true
        }
    }
    val template = webTemplate
    // A null or empty template falls back to the URL; with neither, nothing loads.
    if (template.isNullOrEmpty()) {
        embedUrl?.let { webView.loadUrl(it) }
    } else {
        // The embed URL serves as the base, so relative links in the template resolve against it.
        webView.loadDataWithBaseURL(embedUrl, template, "text/html", "utf-8", null)
    }
}
