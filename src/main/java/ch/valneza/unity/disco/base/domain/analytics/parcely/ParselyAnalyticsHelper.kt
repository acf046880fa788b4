/*
 * Sends Parse.ly events for stories. Every public call only posts a runnable to the main-thread
 * handler, so tracker calls happen there in the order they were made. The tracking parameters
 * start empty and are replaced when onTrackingParams is called. A story with no share URL is never
 * tracked.
 */
package ch.valneza.unity.disco.base.domain.analytics.parcely

import android.os.Handler
import android.os.Looper
import ch.valneza.unity.disco.base.domain.analytics.parcely.lib.ParselyTracker
import ch.valneza.unity.sdk.model.data.MediaElement
import ch.valneza.unity.sdk.model.data.UnityArticle
import ch.valneza.unitysdk.data.remote.firebase.UnityFBConfigValuesProvider

/**
 * Parse.ly tracking of stories: page view and engagement once a story has loaded, video plays,
 * and the end of the engagement. Calls are handed to the main thread; every event carries the
 * tracker's parameters.
 */
class ParselyAnalyticsHelper(
    private val tracker: ParselyTracker,
    private val configValuesProvider: UnityFBConfigValuesProvider
) {
    /**
     * Bound to the main looper, so posted tracker calls run on the main thread whichever thread
     * calls in.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Events sent before onTrackingParams runs carry this empty map.
     */
    private var trackingParams: Map<*, *> = emptyMap<String, String>()

    init {
        tracker.getTrackingParams(ParselyEventAdapter(this))
    }

    fun trackArticle(article: UnityArticle, isLoaded: Boolean) {
        handler.post(ParselyDispatchRunnable(isLoaded, this, article, 0))
    }

    fun trackMediaStart(media: MediaElement, article: UnityArticle) {
        handler.post(ParselyMediaRunnable(0, this, media, article))
    }

    fun stopTracking() {
        handler.post(ParselyHelperRunnable(this, 0))
    }

    /**
     * A null or empty share URL becomes null, which the callers treat as no tracking.
     */
    private fun urlOf(article: UnityArticle): String? = configValuesProvider.getShareUrl(article.url).takeUnless { it.isNullOrEmpty() }

    companion object {
        @JvmStatic
        fun onTrackingParams(helper: ParselyAnalyticsHelper, params: Map<*, *>) {
            helper.trackingParams = params
        }

        @JvmStatic
        fun onArticleResult(isLoaded: Boolean, helper: ParselyAnalyticsHelper, article: UnityArticle) {
            val url = helper.urlOf(article)
            // A story not yet loaded, or one without a share URL, sends neither the page view nor
            // the engagement.
            if (!isLoaded || url == null) return
            // The page view is sent before the engagement for the same URL starts.
            helper.tracker.trackPageview(url, helper.trackingParams)
            helper.tracker.startEngagement(url, helper.trackingParams)
        }

        @JvmStatic
        fun onMediaResult(helper: ParselyAnalyticsHelper, media: MediaElement, article: UnityArticle) {
            // A story without a share URL sends no play event.
            helper.tracker.trackPlay(helper.urlOf(article) ?: return, media.id, helper.trackingParams)
        }

        @JvmStatic
        fun stopEngagementTask(helper: ParselyAnalyticsHelper) = helper.tracker.stopEngagement()

        @JvmStatic
        fun flushEventsTask(helper: ParselyAnalyticsHelper) = helper.tracker.flushEventQueue()
    }
}
