/*
 * Builds header rows for section items from a layout given at construction, so one delegate class
 * serves several header layouts. Binding fills the holder's title and more label, then sets a row
 * click that sends the item to clickListener. The more label calls openBookmarkScreenCallback
 * through the holder's static onSectionClick.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.disco.R
import ch.valneza.disco.misc.ui.adapterdelegates.AdapterDelegate
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.model.UISectionItem
import ch.valneza.unity.ui.base.BaseRecyclerViewHolder
import ch.valneza.unity.ui.base.misc.extensions.beVisibleIf

/**
 * A section's header row: its title opens the section's category; "more" is offered for the
 * bookmarks section and goes to openBookmarkScreenCallback.
 */
open class SectionItemDelegate(
    val activity: Activity,
    private val clickListener: ((item: DiscoFeedItem) -> Unit)? = null,
    private val openBookmarkScreenCallback: ((item: DiscoFeedItem) -> Unit)? = null,
    @LayoutRes private val layout: Int
) : AdapterDelegate<List<DiscoFeedItem>>() {

    /**
     * Any UISectionItem is accepted, so delegates for narrower section rows must be asked before
     * this one.
     */
    override fun isForViewType(items: List<DiscoFeedItem>, position: Int): Boolean = items[position] is UISectionItem

    override fun onCreateViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder = SectionViewHolder(activity, parent, layout)

    override fun onBindViewHolder(items: List<DiscoFeedItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as SectionViewHolder).bind(items[position] as UISectionItem, openBookmarkScreenCallback)
        // The row click and the more click are separate listeners; taps on the clickable more
        // label stay with its own listener.
        holder.itemView.setOnClickListener(SectionItemClickListener(this, items, position))
    }

    class SectionViewHolder(context: Context, parent: ViewGroup?, @LayoutRes layoutId: Int) :
        BaseRecyclerViewHolder<DiscoFeedItem>(context, layoutId, parent) {

        /**
         * The layout must contain both ids: these properties are non-null, so a missing view
         * throws when the holder is built.
         */
        private val titleTextView: TextView = itemView.findViewById(R.id.isTitleTextView)
        private val moreTextView: TextView = itemView.findViewById(R.id.isMoreTextView)

        fun bind(item: UISectionItem, moreCallback: ((DiscoFeedItem) -> Unit)?) {
            itemView.setTag(R.id.viewType, item)
            titleTextView.text = item.sectionModel.title
            // The more label shows only for the category id "bookmarks", and only when a callback
            // exists.
            val isBookmarks = item.sectionModel.categoryId == "bookmarks" && moreCallback != null
            moreTextView.beVisibleIf(isBookmarks)
            // The listener is set whenever a callback exists, even while the label is hidden; a
            // null callback clears a listener left by an earlier bind of a recycled holder.
            moreTextView.setOnClickListener(moreCallback?.let { SectionViewHolderClickListener(it, item, this) })
        }

        companion object {
            @JvmStatic
            fun onSectionClick(callback: (DiscoFeedItem) -> Unit, sectionItem: UISectionItem, holder: SectionViewHolder, view: View) =
                callback(sectionItem)
        }
    }

    companion object {
        @JvmStatic
        fun onItemClicked(delegate: SectionItemDelegate, items: List<DiscoFeedItem>, position: Int, view: View) {
            delegate.clickListener?.invoke(items[position])
        }
    }
}
