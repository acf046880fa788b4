/*
 * Binds a category-button item to a carousel card, showing its title and handing the item to the
 * optional listener on a tap.
 */
package ch.valneza.disco.ui.screens.feeds.newsTickerLight.viewHolder

import ch.valneza.disco.R
import ch.valneza.disco.databinding.ItemNewstickerLightButtonBinding
import ch.valneza.disco.model.DiscoCategoryButtonModel
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.ui.screens.base.BaseViewBindingRecyclerViewHolder

/** The closing card of the news ticker carousel: opens the ticker's category. */
class NewsTickerLightButtonItemViewHolder(
    binding: ItemNewstickerLightButtonBinding,
    private val clickListener: ((DiscoFeedItem) -> Unit)?
) : BaseViewBindingRecyclerViewHolder<DiscoFeedItem, ItemNewstickerLightButtonBinding>(binding) {

    override fun onBind(item: DiscoFeedItem?) {
        super.onBind(item)
        // Items of any other type leave the card unbound, with no tag, title or click listener
        // set.
        if (item !is DiscoCategoryButtonModel) return
        itemView.setTag(R.id.viewType, item)
        // A null or empty title keeps the text already in the view, which is the layout's text or
        // an earlier bind's.
        if (!item.title.isNullOrEmpty()) binding.inlbTitleTextView.text = item.title
        itemView.setOnClickListener { clickListener?.invoke(item) }
    }
}
