/*
 * Shows a related article under a story as a list row whose picture height follows its width. The
 * adapter delegate claims rows holding a UIArticleTeaserModel, creates RelatedFeedsViewHolder and
 * hands each item to its onBind, which fills the title and a colour placeholder and sets the click
 * listener. A layout-change listener on the row watches the width, and a posted task then sets the
 * picture's height from the width the layout gave it.
 */
package ch.valneza.disco.ui.screens.story.adapter.delegates

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.disco.databinding.ItemRelatedArticleBinding
import ch.valneza.disco.databinding.ItemRelatedArticlesContainersSpacingBinding
import ch.valneza.disco.misc.ui.adapterdelegates.AdapterDelegate
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.model.UIArticleTeaserModel
import ch.valneza.disco.ui.screens.base.BaseViewBindingRecyclerViewHolder
import ch.valneza.unity.ui.base.misc.extensions.inflater

/** A related article under a story: its picture (16:9 of the row's width) and title; a tap opens it. */
class RelatedArticleItemDelegate(private val onItemClick: (DiscoFeedItem) -> Unit) :
    AdapterDelegate<List<DiscoFeedItem>>() {

    /**
     * Chooses by the item's runtime type only, so any UIArticleTeaserModel in the list gets this
     * row.
     */
    override fun isForViewType(items: List<DiscoFeedItem>, position: Int) = items[position] is UIArticleTeaserModel

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = RelatedFeedsViewHolder(parent, onItemClick)

    /**
     * The cast holds because onCreateViewHolder only ever creates RelatedFeedsViewHolder.
     */
    override fun onBindViewHolder(items: List<DiscoFeedItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) =
        (holder as RelatedFeedsViewHolder).onBind(items[position])

    class RelatedFeedsViewHolder(parent: ViewGroup, private val onItemClick: (DiscoFeedItem) -> Unit) :
        BaseViewBindingRecyclerViewHolder<DiscoFeedItem, ItemRelatedArticleBinding>(
            ItemRelatedArticleBinding.inflate(parent.context.inflater(), parent, false)
        ) {

        init {
            // The spacing layout is inflated straight into the row's root once per holder, not
            // again on each bind.
            ItemRelatedArticlesContainersSpacingBinding.inflate(parent.context.inflater(), binding.root, true)
            // The listener is added once per holder, so the picture is resized whenever the row
            // gets a new width, including on the first layout.
            itemView.addOnLayoutChangeListener(RelatedLayoutChangeListener(this))
        }

        override fun onBind(item: DiscoFeedItem?) {
            super.onBind(item)
            val teaser = item as? UIArticleTeaserModel ?: return
            binding.relatedTitleTextView.text = teaser.title
            // Color.parseColor throws on text it cannot read, so a null or unreadable colour
            // becomes light gray instead of a crash.
            val color = teaser.imageColor?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: Color.LTGRAY
            binding.relatedImageView.setImageDrawable(ColorDrawable(color))
            binding.relatedImageView.contentDescription = teaser.imageUrl
            // A new listener on every bind, so a recycled row opens the teaser it shows now.
            itemView.setOnClickListener(RelatedFeedClickListener(this, teaser))
        }

        companion object {
            @JvmStatic
            fun onFeedItemClick(holder: RelatedFeedsViewHolder, item: DiscoFeedItem, view: View) = holder.onItemClick(item)

            /** A new width gives the picture a new height, set after this layout pass. */
            @JvmStatic
            fun onViewLayoutChange(
                holder: RelatedFeedsViewHolder, view: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // Only a change in width matters, so setting the picture's height never starts
                // another round. The resize is posted to run after the current layout pass.
                if (right - left != oldRight - oldLeft) view.post(RelatedFeedsRunnable(holder))
            }

            @JvmStatic
            fun fitImageHeight(holder: RelatedFeedsViewHolder) {
                val image = holder.binding.relatedImageView
                // Integer division rounds down: a width of 1080 gives 1080 * 9 / 16 = 607.
                val height = image.width * 9 / 16
                // Asks for a new layout only when the height really changes, so a row of unchanged
                // width settles after one pass.
                if (image.layoutParams.height != height) {
                    image.layoutParams.height = height
                    image.requestLayout()
                }
            }
        }
    }
}
