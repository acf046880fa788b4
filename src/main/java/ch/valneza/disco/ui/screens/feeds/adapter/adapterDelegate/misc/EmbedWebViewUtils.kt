/*
 * Prepares an external link teaser's HTML and loads it into a feed web view. loadIntoWebView first
 * rewrites the teaser's webTemplate in place so the body tag carries the app background color,
 * then hands the teaser to the loadIntoWebView extension, and finally switches off forced dark
 * mode when the embed URL asks for it.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.misc

import android.content.Context
import android.net.Uri
import ch.valneza.disco.R
import ch.valneza.disco.misc.extensions.getHexColor
import ch.valneza.unity.disco.base.misc.utils.WebViewUtils
import ch.valneza.unity.sdk.model.domain.ExternalLinkTeaser
import ch.valneza.unity.sdk.model.domain.FeedItem
import ch.valneza.unity.ui.base.elements.widgets.webview.FirebaseEventsTrackerJSInterface
import ch.valneza.unity.ui.feature.webview.FeedWebView
import ch.valneza.unity.ui.misc.extensions.model.loadIntoWebView

object EmbedWebViewUtils {

    // Gives the embedded page's body the app background color
    private fun insertBodyBgColorAttribute(
        context: Context,
        externalLinkTeaser: ExternalLinkTeaser?,
    ) {
        val hexAttr = context.getHexColor(R.color.backgroundColor)
        externalLinkTeaser?.apply {
            // The match is case-sensitive, so a template written with "<BODY" is left unchanged,
            // while every "<body" occurrence gets the attribute; a null template stays null. The
            // teaser object itself is changed, so each call adds the attribute again.
            webTemplate = webTemplate?.replace("<body", "<body bgcolor=\"${hexAttr}\" ", false)
        }
    }

    // An embed URL with "dark=false" must not be rendered in forced dark mode
    private fun disableForceDarkIfNeeded(
        context: Context,
        externalLinkTeaser: ExternalLinkTeaser?,
        webView: FeedWebView
    ) {
        val ifIntegrationShouldBeInDarkModePage =
            externalLinkTeaser?.embedUrl?.let { Uri.parse(it) }?.getQueryParameter("dark")
        // Only the literal value "false" disables forced dark; a null teaser, null URL, missing
        // parameter or any other value such as "0" leaves the web view settings as they are.
        if (ifIntegrationShouldBeInDarkModePage == "false") {
            WebViewUtils.disableDarkModeForWebView(context, webView)
        }
    }

    fun loadIntoWebView(
        context: Context,
        externalTeaser: ExternalLinkTeaser,
        webView: FeedWebView,
        callback: ((FeedItem) -> Unit)? = null,
        webViewEventsListener: FirebaseEventsTrackerJSInterface.WebViewTrackListener? = null
    ) {
        // The template must be rewritten before loading, otherwise the page would be loaded
        // without the background color.
        insertBodyBgColorAttribute(context, externalTeaser)
        externalTeaser.loadIntoWebView(webView, callback = callback, webViewEventsListener = webViewEventsListener)
        disableForceDarkIfNeeded(context, externalTeaser, webView)
    }
}
