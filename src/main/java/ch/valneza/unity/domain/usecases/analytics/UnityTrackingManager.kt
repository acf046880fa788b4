/*
 * Turns app actions into named analytics events. Each method builds one StatisticsEvent from a
 * fixed event name and a map of its parameters, and hands it to the SDK at once. Nothing is
 * batched, checked or converted here, so keys and values go out exactly as the caller passed them.
 */
package ch.valneza.unity.domain.usecases.analytics

import com.melrefen.analytics.IAnalyticsSdk
import com.melrefen.analytics.StatisticsEvent

/** The app's analytics events, sent through the analytics SDK. */
class UnityTrackingManager(private val analyticsSdk: IAnalyticsSdk) {

    fun onCustomMessageShown(key: String) {
        analyticsSdk.trackEvent(StatisticsEvent("custom_message_shown", mapOf("message_key" to key)))
    }

    fun onCustomMessageInteraction(key: String, isCancel: Boolean) {
        analyticsSdk.trackEvent(
            StatisticsEvent("custom_message_interaction", mapOf("message_key" to key, "cancel" to isCancel))
        )
    }

    fun onStoryShared(storyId: String, targetPackage: String) {
        analyticsSdk.trackEvent(StatisticsEvent("story_shared", mapOf("story_id" to storyId, "target" to targetPackage)))
    }

    /** percent: how far the story was read, in quarters. */
    fun onStoryScrollDepth(storyId: String, percent: Int) {
        // `percent` is sent as given; nothing here rounds it to quarters or limits its range.
        analyticsSdk.trackEvent(StatisticsEvent("story_scroll_depth", mapOf("story_id" to storyId, "percent" to percent)))
    }
}
