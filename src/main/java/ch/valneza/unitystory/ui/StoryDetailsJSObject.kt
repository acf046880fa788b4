/*
 * Connects the story WebView with the native screen. load and the page's calls are all posted to
 * the WebView's thread, and messages end up at the Listener.
 */
package ch.valneza.unitystory.ui

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.room.TransactionSuccessfulRunnable
import app.async.GnssRunnable
import ch.valneza.disco.domain.feeds.FeedItemRunnable
import ch.valneza.unity.sdk.model.data.UnityArticle

/**
 * The story page's bridge (window.StoryApp): the page posts named messages, asks for all comments
 * or a reload; each is handled on the main thread.
 */
class StoryDetailsJSObject(private val webView: WebView, private val listener: Listener) {

    interface Listener {
        fun onStoryMessage(name: String, data: String)
        fun onReloadStory()
        fun onShowAllComments()
    }

    /**
     * Set only when a page is shown, so it names the article the WebView has loaded.
     */
    var article: UnityArticle? = null
        private set

    /** The page's base URL, so that its relative links resolve on the website. */
    var baseUrl: String? = null

    /** Shows the article's page once the WebView is ready for it. */
    fun load(html: String, article: UnityArticle) = webView.post(DispatchRunnable(0, this, html, article))

    /**
     * JavaScript calls these methods on a background thread, so each one posts its work to the
     * WebView instead.
     */
    @JavascriptInterface
    fun postMessage(name: String, data: String?) {
        // A missing data argument is passed on as an empty string.
        webView.post(GnssRunnable(1, this, name, data.orEmpty()))
    }

    @JavascriptInterface
    fun showAllComments() {
        webView.post(FeedItemRunnable(this, 2))
    }

    @JavascriptInterface
    fun reload() {
        webView.post(TransactionSuccessfulRunnable(this, 3))
    }

    companion object {
        const val NAME = "StoryApp"

        /** Shows the article's page (html) in the WebView. */
        @JvmStatic
        fun applyArticle(jsObject: StoryDetailsJSObject, html: String, article: UnityArticle) {
            // The article is stored before loading, so callbacks from the new page already see it.
            jsObject.article = article
            // With a null baseUrl, the WebView uses about:blank as the page's origin.
            jsObject.webView.loadDataWithBaseURL(jsObject.baseUrl, html, "text/html", "utf-8", null)
        }

        /**
         * "reload" and "comments" go to their own Listener methods. Any other name, the empty one
         * included, reaches onStoryMessage along with its data.
         */
        @JvmStatic
        fun handleMessage(jsObject: StoryDetailsJSObject, name: String, data: String) = when (name) {
            "reload" -> reloadTask(jsObject)
            "comments" -> showAllComments(jsObject)
            else -> jsObject.listener.onStoryMessage(name, data)
        }

        @JvmStatic
        fun reloadTask(jsObject: StoryDetailsJSObject) = jsObject.listener.onReloadStory()

        @JvmStatic
        fun showAllComments(jsObject: StoryDetailsJSObject) = jsObject.listener.onShowAllComments()
    }
}
