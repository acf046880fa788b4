/*
 * Renders a feed entry of type NewstickerButtonItem as a button row and passes taps on it to an
 * optional callback. The list adapter calls isForViewType to pick the entries that belong here,
 * and onCreateViewHolder inflates the row through getBinding. onBindViewHolder tags the row with
 * its item and attaches a NewsTickerButtonClickListener that holds this delegate, the list and the
 * position. onItemClick finds the tapped entry from that list and position.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.disco.R
import ch.valneza.disco.databinding.ItemNewstickerButtonBinding
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.model.NewstickerButtonItem
import ch.valneza.disco.ui.screens.base.BaseViewBindingRecyclerViewHolder

class NewsTickerButtonItemDelegate(
    activity: Activity,
    private val clickListener: ((DiscoFeedItem) -> Unit)? = null
) : BaseItemDelegate<ItemNewstickerButtonBinding>(activity, clickListener) {

    override fun getBinding(parent: ViewGroup?): ItemNewstickerButtonBinding {
        return ItemNewstickerButtonBinding.inflate(inflater, parent, false)
    }

    override val layoutId: Int get() {
        return R.layout.item_newsticker_button
    }

    override fun isForViewType(items: List<DiscoFeedItem>, position: Int): Boolean {
        return items[position] is NewstickerButtonItem
    }

    override fun onBindViewHolder(
        items: List<DiscoFeedItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as NewsTickerButtonViewHolder).apply {
            (items[position] as? NewstickerButtonItem)?.let {
                onBind(it)
            }
            // The listener is rebuilt on every bind because a recycled row must report the list
            // and position of its current entry, not those of an earlier one.
            itemView.findViewById<View>(R.id.inbButtonFrameLayout)
                .setOnClickListener(NewsTickerButtonClickListener(this@NewsTickerButtonItemDelegate, items, position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        return NewsTickerButtonViewHolder(activity, getBinding(parent))
    }

    companion object {
        @JvmStatic
        fun onItemClick(delegate: NewsTickerButtonItemDelegate, items: List<DiscoFeedItem>, position: Int, view: View) {
            // With no callback the list is never indexed; otherwise position must lie inside
            // items.
            delegate.clickListener?.invoke(items[position])
        }
    }

    class NewsTickerButtonViewHolder(
        val context: Context,
        binding: ItemNewstickerButtonBinding,
    ) : BaseViewBindingRecyclerViewHolder<DiscoFeedItem, ItemNewstickerButtonBinding>(binding) {

        override fun onBind(item: DiscoFeedItem?) {
            super.onBind(item)
            if (item is NewstickerButtonItem) {
                itemView.setTag(R.id.viewType, item)
            }
        }
    }
}
