/*
 * A WebView for feed rows with JavaScript and DOM storage turned on from construction, before any
 * page loads.
 */
package ch.valneza.unity.ui.feature.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** A web page inside a feed row, with JavaScript on (embeds need it). */
@SuppressLint("SetJavaScriptEnabled")
class FeedWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    init {
        settings.javaScriptEnabled = true
        // Scripts that use localStorage or sessionStorage need this as well as JavaScript.
        settings.domStorageEnabled = true
    }
}
