/*
 * Fills a carousel card from an article teaser, both for a real row and for an invisible copy used
 * only for sizing. The text binding sits in the companion so both paths set the same three fields
 * and therefore measure alike.
 */
package ch.valneza.disco.ui.screens.feeds.newsTickerLight.viewHolder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ch.valneza.disco.R
import ch.valneza.disco.databinding.ItemNewstickerLightElementBinding
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.model.UIArticleTeaserModel
import ch.valneza.disco.ui.screens.base.BaseViewBindingRecyclerViewHolder

/** A card of the news ticker carousel: time, keyword and title of a ticker article. */
class NewsTickerLightItemViewHolder(
    binding: ItemNewstickerLightElementBinding,
    private val clickListener: ((DiscoFeedItem) -> Unit)?
) : BaseViewBindingRecyclerViewHolder<DiscoFeedItem, ItemNewstickerLightElementBinding>(binding) {

    override fun onBind(item: DiscoFeedItem?) {
        super.onBind(item)
        // Items of any other type leave the card unbound, with no tag, texts or click listener
        // set.
        if (item !is UIArticleTeaserModel) return
        itemView.setTag(R.id.viewType, item)
        bindTexts(binding, item)
        // A null listener makes the tap do nothing.
        itemView.setOnClickListener { clickListener?.invoke(item) }
    }

    companion object {
        private fun bindTexts(binding: ItemNewstickerLightElementBinding, item: UIArticleTeaserModel) {
            binding.inleTimeTextView.text = item.timeText
            binding.inleKeywordTextView.text = item.keyword
            binding.inleTitleTextView.text = item.title
        }

        /**
         * Puts an invisible card for item into container, so the carousel row is as high as its
         * card with the longest text.
         */
        fun setItemView(item: UIArticleTeaserModel, container: ViewGroup) {
            // Clearing first keeps exactly one sizing card in the container, so a later call
            // replaces it instead of stacking another.
            container.removeAllViews()
            // With attachToRoot set to true, the card is added to container here.
            val binding = ItemNewstickerLightElementBinding.inflate(LayoutInflater.from(container.context), container, true)
            bindTexts(binding, item)
            // INVISIBLE, unlike GONE, still takes part in layout, so the card gives the container
            // its height without being seen.
            binding.root.visibility = View.INVISIBLE
        }
    }
}
