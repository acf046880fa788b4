/*
 * Renders native ad teasers in the feed by wrapping a UnityNativeAdViewHolder, whose loaded ad is
 * drawn with the ordinary article or featured article view holders. getViewType gives every ad a
 * view type built from its linked element id and position and records it, so isDelegateForType can
 * later claim exactly those types. Binding does not fill the view directly: it queues a task with
 * the scroll controller to run once scrolling is idle, keyed by the view type, and recycling
 * removes that queued task. lastItem is written on each bind and read when an ad arrives, so the
 * layout choice follows whichever teaser was bound most recently.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.disco.R
import ch.valneza.disco.misc.ads.DiscoFeedsListScrollController
import ch.valneza.disco.misc.extensions.toUIArticleTeaserModel
import ch.valneza.disco.misc.ui.adapterdelegates.AdapterDelegate
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.model.DiscoNativeAdTeaser
import ch.valneza.unity.sdk.model.domain.NativeAdTeaser
import ch.valneza.unity.ui.feature.ads.AdStateManager
import ch.valneza.unity.ui.feature.ads.UnityAdListener
import ch.valneza.unity.ui.feature.ads.UnityNativeAdView
import ch.valneza.unity.ui.feature.ads.data.UnityTemplateAd
import ch.valneza.unity.ui.feature.articles.viewholders.UnityNativeAdViewHolder
import ch.valneza.unity.ui.misc.extensions.model.getAdsUniqueId

class NativeAdsDelegate(
    private val unityAdListener: UnityAdListener,
    private val adsStateManager: AdStateManager,
    private val discoFeedsListScrollController: DiscoFeedsListScrollController,
    private val articleDelegate: ArticleItemDelegate,
    private val featuredArticleItemDelegate: FeaturedArticleItemDelegate,
    private val adsLayoutTypesSet: MutableSet<Int> = mutableSetOf()
) : AdapterDelegate<List<DiscoFeedItem>>() {

    /**
     * Most recently bound ad teaser. While it is null, before the first bind, the check below
     * picks the regular layout, because null is never equal to "big".
     */
    var lastItem: DiscoNativeAdTeaser? = null

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return UnityNativeAdViewHolder(
            R.layout.item_unity_native_ad,
            parent,
            unityAdListener,
            { },
            adsStateManager,
            { ad: UnityTemplateAd?, adView: UnityNativeAdView, clickCallback: () -> Unit ->
                val data = ad?.toUIArticleTeaserModel()
                // Nothing is added to the ad view when no ad is passed or the ad yields no teaser
                // model.
                if (data != null) {
                    // The last bound ad teaser decides between the regular and the featured layout
                    val viewHolder = if (lastItem?.linkedElement?.cellType != "big") {
                        // Only the regular layout hides the lead; the featured layout shows the
                        // lead as the model holds it.
                        data.leadVisible = false
                        articleDelegate.onCreateViewHolder(adView) as BaseItemDelegate.FeedsViewHolder
                    } else {
                        featuredArticleItemDelegate.onCreateViewHolder(adView) as BaseItemDelegate.FeedsViewHolder
                    }
                    // The article view becomes a child of the ad view before it is bound, so the
                    // ad view hosts the whole teaser.
                    adView.addView(viewHolder.itemView)
                    viewHolder.bind(data)
                    viewHolder.itemView.setOnClickListener(NativeAdClickListener(clickCallback))
                }
            },
            true,
            R.layout.item_native_ad_view_loading
        )
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as? UnityNativeAdViewHolder)?.onAttach()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as? UnityNativeAdViewHolder)?.onDetach()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Removes the idle task queued in onBindViewHolder under this view type, so it does not
        // run against a recycled holder.
        discoFeedsListScrollController.removeFromExecutionById(holder.itemViewType)
    }

    override fun onBindViewHolder(
        items: List<DiscoFeedItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        holder as UnityNativeAdViewHolder
        // When the ad view has recorded a last call time, a copy of the linked element carries
        // that time; otherwise the element is used as it is. The copy leaves the list item itself
        // unchanged.
        val adTeaser = holder.unityNativeAdView.lastAdsCallTime?.let {
            val item = items[position] as DiscoNativeAdTeaser

            item.linkedElement.let { element ->
                element.copy(lastAdsCallTime = holder.unityNativeAdView.lastAdsCallTime)
            }
        } ?: (items[position] as DiscoNativeAdTeaser).linkedElement
        // Deferred until the list is idle; the view type and position identify the task, and the
        // view type is the key used to remove it on recycle.
        discoFeedsListScrollController.executeInIdle(
            holder.itemViewType,
            position,
            MultiTaskRunnable(0, holder, adTeaser)::run
        )
        // remembered so that newly created ad views can pick their layout
        (items[position] as DiscoNativeAdTeaser).apply {
            lastItem = this
        }
        holder.itemView.setTag(R.id.viewType, items[position])
    }

    override fun isForViewType(
        items: List<DiscoFeedItem>,
        position: Int
    ) = items[position] is DiscoNativeAdTeaser

    override fun isDelegateForType(type: Int): Boolean {
        // Types enter the set only through getViewType and are never removed, so a type stays
        // claimed for the life of this delegate.
        return adsLayoutTypesSet.contains(type)
    }

    // every ad position gets its own view type, collected so it can be recognised later
    override fun getViewType(items: List<DiscoFeedItem>?, position: Int): Int {
        // A null list gives a null item, which falls through to the default view type.
        val item = items?.get(position)
        if (item is DiscoNativeAdTeaser) {
            val uniqueViewType =
                getAdsUniqueId(
                    item.linkedElement.id,
                    position
                )
            // Adding a type that is already known changes nothing, since the collection is a set.
            adsLayoutTypesSet.add(uniqueViewType)
            return uniqueViewType
        }
        return super.getViewType(items, position)
    }

    companion object {
        const val PAID_TEASER = "paid"

        /**
         * Static entry point that forwards the teaser to the holder's own onBind.
         */
        @JvmStatic
        fun bindAdTeaser(holder: UnityNativeAdViewHolder, adTeaser: NativeAdTeaser) = holder.onBind(adTeaser)

        /**
         * The view argument is ignored; only the callback runs.
         */
        @JvmStatic
        fun runClickCallback(callback: () -> Unit, view: View) = callback()
    }
}
