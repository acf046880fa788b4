/*
 * Routes advertisement entries of the disco feed list to ad view holders. View types come from
 * DiscoAdsPreloadingController, which also builds the holders, and each type it returns is stored
 * in adsLayoutTypesSet so isDelegateForType can claim it later. Binding the ad content is handed
 * to DiscoFeedsListScrollController to run when scrolling is idle. A recycled holder clears
 * whatever is still queued under its view type.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.disco.R
import ch.valneza.disco.misc.ads.DiscoAdsPreloadingController
import ch.valneza.disco.misc.ads.DiscoFeedsListScrollController
import ch.valneza.disco.misc.ui.adapterdelegates.AdapterDelegate
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.model.UIArticleTeaserModel
import ch.valneza.unity.ui.feature.articles.viewholders.AdViewHolder
import ch.valneza.unity.ui.misc.extensions.model.isAdvertisment
import timber.log.Timber

class AdsDelegate(
    private val discoAdsPreloadingController: DiscoAdsPreloadingController,
    private val discoFeedsListScrollController: DiscoFeedsListScrollController,
    val adsLayoutTypesSet: MutableSet<Int> = mutableSetOf()
) : AdapterDelegate<List<DiscoFeedItem>>() {

    /**
     * Any teaser item gets its type from the preloading controller, and that type is remembered.
     * Other items, and a null list, fall back to the base view type.
     */
    override fun getViewType(items: List<DiscoFeedItem>?, position: Int): Int {
        val item = items?.get(position)
        return if (item is UIArticleTeaserModel) {
            discoAdsPreloadingController.getItemViewTypeForElement(item, position).also {
                adsLayoutTypesSet.add(it)
            }
        } else super.getViewType(items, position)
    }

    override fun isDelegateForType(type: Int): Boolean {
        return type in adsLayoutTypesSet
    }

    /**
     * Only teasers whose linkedElement is an advertisement match; any other feed item gives false.
     */
    override fun isForViewType(items: List<DiscoFeedItem>, position: Int): Boolean {
        val item = items[position]
        return (item as? UIArticleTeaserModel)?.linkedElement?.isAdvertisment() == true
    }

    override fun onBindViewHolder(
        items: List<DiscoFeedItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = (holder as AdViewHolder)

        // The ad content is bound later, when the scroll controller runs the queued bind keyed by
        // view type and position. The tags below are set right away.
        discoFeedsListScrollController.executeInIdle(
            id = viewHolder.itemViewType,
            position = position,
            adBindAction = { bindAdViewHolder(viewHolder, items, position) }
        )

        items.get(position).also {
            viewHolder.itemView.setTag(R.id.viewType, it)
        }
        viewHolder.itemView.setTag(R.id.DimBackground, position)
    }

    companion object {
        /**
         * When the holder has already made an ad call, its lastAdsCallTime is copied onto the
         * teaser's linkedElement before binding; otherwise the element is bound unchanged.
         */
        private fun bindAdViewHolder(holder: AdViewHolder, items: List<DiscoFeedItem>, position: Int) {
            // Pass the holder's last ad call time on to the teaser, if there is one
            val item = if (holder.lastAdsCallTime != null) {
                (items[position] as UIArticleTeaserModel).linkedElement.copy(
                    lastAdsCallTime = holder.lastAdsCallTime!!
                )
            } else {
                (items[position] as UIArticleTeaserModel).linkedElement
            }

            holder.onBind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        TODO("Instead onCreateViewHolder(parent: ViewGroup, type: Int) should be executed")
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return discoAdsPreloadingController.onCreateViewHolder(parent, type)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Asks the scroll controller to remove queued work for this view type, which is the same
        // id the bind was queued under.
        discoFeedsListScrollController.removeFromExecutionById(holder.itemViewType)
        Timber.d("categoryUX improments unbind ${holder.itemView.getTag(R.id.DimBackground)}")
    }
}
