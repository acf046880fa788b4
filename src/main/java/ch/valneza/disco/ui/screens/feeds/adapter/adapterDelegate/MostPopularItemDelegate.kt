/*
 * Renders article teasers whose cellType is "most-popular" as rows showing a rank number. The
 * delegate extends BaseItemDelegate, hands its callbacks up, and supplies its own layout id and
 * binding inflation. Each MostPopularItemViewHolder hands article drawing to an
 * ArticleItemViewHolderController attached to its item view. On bind, the holder fills the article
 * fields and the rank text, and the delegate attaches a row click listener built from the list and
 * position. handleItemClick then reads the item at that position and passes it to the optional
 * click callback.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.disco.R
import ch.valneza.disco.databinding.ItemMostPopularBinding
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.model.UIArticleTeaserModel
import ch.valneza.disco.ui.screens.base.BaseViewBindingRecyclerViewHolder
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.controllers.ArticleItemViewHolderController

class MostPopularItemDelegate(
    activity: Activity,
    private val clickListener: ((DiscoFeedItem) -> Unit)? = null,
    private val commentsClickCallback: ((UIArticleTeaserModel) -> Unit)? = null,
    private val bookmarkClickCallback: ((UIArticleTeaserModel) -> Unit)? = null
) : BaseItemDelegate<ItemMostPopularBinding>(
    activity,
    clickListener,
    commentsClickCallback,
    bookmarkClickCallback
) {

    override fun isForViewType(items: List<DiscoFeedItem>, position: Int): Boolean {
        val item = items[position]
        // Both checks are needed, because teasers with other cellType values belong to other
        // delegates. The string match is exact and case-sensitive.
        return item is UIArticleTeaserModel && item.cellType == "most-popular"
    }

    override val layoutId: Int get() = R.layout.item_most_popular

    override fun getBinding(parent: ViewGroup?): ItemMostPopularBinding {
        // attachToParent is false because RecyclerView attaches the row itself.
        return ItemMostPopularBinding.inflate(LayoutInflater.from(activity), parent, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        // clickListener is not given to the holder. Row clicks are wired in onBindViewHolder
        // instead.
        return MostPopularItemViewHolder(
            activity, getBinding(parent),
            commentsClickCallback = commentsClickCallback,
            bookmarkClickCallback = bookmarkClickCallback
        )
    }

    override fun onBindViewHolder(
        items: List<DiscoFeedItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        with(holder as MostPopularItemViewHolder) {
            // bind casts the item to UIArticleTeaserModel without a check, so it relies on
            // isForViewType having accepted this position.
            bind(items[position])
            // The listener is rebuilt on every bind and carries the list and position of that
            // bind.
            holder.itemView.setOnClickListener(MostPopularClickListener(this@MostPopularItemDelegate, items, position))
        }
    }

    companion object {
        @JvmStatic
        fun handleItemClick(delegate: MostPopularItemDelegate, items: List<DiscoFeedItem>, position: Int, view: View) {
            // The item is read at click time from the list captured at bind.
            delegate.clickListener?.invoke(items[position])
        }
    }

    class MostPopularItemViewHolder(
        val context: Context,
        binding: ItemMostPopularBinding,
        val commentsClickCallback: ((UIArticleTeaserModel) -> Unit)? = null,
        val bookmarkClickCallback: ((UIArticleTeaserModel) -> Unit)? = null
    ) : BaseViewBindingRecyclerViewHolder<DiscoFeedItem, ItemMostPopularBinding>(
        binding
    ) {

        /**
         * One controller per holder, reused across every rebind of the recycled row.
         */
        private val articleViewHolderController = ArticleItemViewHolderController()

        init {
            // Running in init ensures the controller has the view before bind calls bindView.
            articleViewHolderController.setView(itemView)
        }

        @SuppressLint("SimpleDateFormat")
        fun bind(item: DiscoFeedItem) {
            itemView.setTag(R.id.viewType, item)
            val typedItem = item as UIArticleTeaserModel

            articleViewHolderController.bindView(
                typedItem,
                commentsClickCallback,
                bookmarkClickCallback
            )

            // The rank comes from the teaser's own position field, not the adapter position. For
            // example, position 3 shows "3".
            binding.iaNumberTextView.text = typedItem.position.toString()
        }
    }
}
