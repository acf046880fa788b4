/*
 * Turns raw feed items into the DiscoFeedItem list for a feed screen. processLoadedFeeds assigns
 * cell types from the phone layout mapping in remote config, converts teasers to UI items with a
 * parameters provider built from the injected helpers, and then strips unsupported custom
 * sections, sections without a teaser and native ad teasers. Remote config is read again on every
 * call, and a null input list gives a null result.
 */
package ch.valneza.disco.ui.screens.feeds.helper

import android.content.Context
import ch.valneza.disco.domain.feeds.DiscoItemUIParametersProvider
import ch.valneza.disco.misc.extensions.transformArticleTeaserToUI
import ch.valneza.disco.misc.utils.NetworkUtils
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.model.DiscoNativeAdTeaser
import ch.valneza.disco.model.UISectionItem
import ch.valneza.unity.disco.base.data.FirebaseConfigValuesProvider
import ch.valneza.unity.disco.base.misc.extensions.setDiscoCellsTypes
import ch.valneza.unity.domain.misc.string.StringProvider
import ch.valneza.unity.domain.misc.utils.DiscoTimeUtils
import ch.valneza.unity.sdk.model.domain.FeedItem
import javax.inject.Inject

class TemporaryFeedsTransformationHelper @Inject constructor(
    val firebaseConfigValuesProvider: FirebaseConfigValuesProvider,
    val timeUtils: DiscoTimeUtils,
    val stringProvider: StringProvider,
    val networkUtils: NetworkUtils,
    val context: Context
) {

    /**
     * Iterates over a snapshot so removing from the list being walked does not throw
     * ConcurrentModificationException; every DiscoNativeAdTeaser is dropped.
     */
    private fun removeCrassAdItem(discoArticles: MutableList<DiscoFeedItem>) {
        discoArticles.toList().forEach { discoFeedItem ->
            if (discoFeedItem is DiscoNativeAdTeaser) discoArticles.remove(discoFeedItem)
        }
    }

    private val showBundlesInAllSections: Boolean
        get() {
            // The value is parsed as an integer, so "1" or "-3" gives true, "0" gives false, and
            // "yes", null or an empty string give false.
            val showBundlesValue = firebaseConfigValuesProvider.getParameterByKey("ShowBundlesInAllSections")
            return if (!showBundlesValue.isNullOrEmpty()) {
                try {
                    showBundlesValue.toInt() != 0
                } catch (e: NumberFormatException) {
                    false
                }
            } else false
        }

    // Removes custom section items except the ones that are supported here
    private fun removeSectionItem(discoArticles: MutableList<DiscoFeedItem>) {
        // Only sections of type "section" and subtype "custom" are candidates; those with the
        // identifiers most-popular, newsticker-light or recommender survive, and non-custom
        // sections are untouched here.
        discoArticles.toList().forEach { feedItem ->
            if (feedItem is UISectionItem &&
                feedItem.sectionModel.articleTeaser != null &&
                feedItem.sectionModel.articleTeaser?.type == "section" &&
                feedItem.sectionModel.articleTeaser?.subType == "custom" &&
                feedItem.sectionModel.customTypeIdentifier != "most-popular" &&
                feedItem.sectionModel.customTypeIdentifier != "newsticker-light" &&
                feedItem.sectionModel.customTypeIdentifier != "recommender"
            ) discoArticles.remove(feedItem)
        }
    }

    fun processLoadedFeeds(
        feedItems: List<FeedItem>?,
    ): List<DiscoFeedItem>? {
        val newList = feedItems?.toMutableList()
        newList?.setDiscoCellsTypes(
            (firebaseConfigValuesProvider.layoutMapping?.phone ?: mapOf())
        )
        val result = newList?.transformArticleTeaserToUI(
            DiscoItemUIParametersProvider(
                timeUtils,
                null,
                stringProvider,
                null,
                networkUtils,
                context,
                firebaseConfigValuesProvider
            ), showBundlesInAllSections, true
        )
        // The converted list is copied into a mutable list so the removals below can run on it.
        val mutableResult = result?.toMutableList()
        mutableResult?.let { mutableList ->
            removeSectionItem(mutableList)
            // Sections with no article teaser are removed separately because removeSectionItem
            // only looks at sections that have one.
            mutableList.removeAll { feedItem ->
                feedItem is UISectionItem && feedItem.sectionModel.articleTeaser == null
            }
            removeCrassAdItem(mutableList)
        }
        return mutableResult
    }

}
