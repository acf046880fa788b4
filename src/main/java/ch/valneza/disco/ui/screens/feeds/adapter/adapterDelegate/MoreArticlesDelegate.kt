/*
 * Adds a read-more row to the feed for DiscoReadMoreItem entries, inflating item_read_more through
 * BaseRecyclerViewHolder. On bind, the holder tags the row with its item and attaches a click
 * listener to the more-articles text. The static onItemClicked then uses categoryId to choose
 * between the bookmark callback and a category deep link through the app navigator.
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
import ch.valneza.disco.model.DiscoReadMoreItem
import ch.valneza.unity.ui.base.BaseRecyclerViewHolder
import ch.valneza.unity.ui.base.misc.extensions.appNavigator

class MoreArticlesDelegate(
    val activity: Activity,
    private val openBookmarkScreenCallback: ((DiscoFeedItem) -> Unit)? = null
) : AdapterDelegate<List<DiscoFeedItem>>() {

    private val layoutId: Int
        get() = R.layout.item_read_more

    /**
     * Claims only DiscoReadMoreItem entries, so the cast in ReadMoreViewHolder.onItemClicked holds
     * for items bound by this delegate.
     */
    override fun isForViewType(items: List<DiscoFeedItem>, position: Int): Boolean = items[position] is DiscoReadMoreItem

    override fun onBindViewHolder(
        items: List<DiscoFeedItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        (holder as ReadMoreViewHolder).bind(items[position], openBookmarkScreenCallback)
    }

    /**
     * Passes the activity as context, which onItemClicked later uses to reach appNavigator.
     */
    override fun onCreateViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder =
        ReadMoreViewHolder(activity, parent, layoutId)

    class ReadMoreViewHolder(
        val context: Context,
        parent: ViewGroup?,
        @LayoutRes layoutId: Int,
    ) :
        BaseRecyclerViewHolder<DiscoFeedItem>(context, layoutId, parent) {

        private val irmMoreArticlesTextView = itemView.findViewById<TextView>(R.id.irmMoreArticlesTextView)

        fun bind(item: DiscoFeedItem,clickListener: ((DiscoFeedItem) -> Unit)? = null) {
            if (item is DiscoReadMoreItem) {
                itemView.setTag(R.id.viewType,item)

                // Only the more-articles text view is clickable, not the whole row. The listener
                // receives the item, the callback and this holder.
                irmMoreArticlesTextView.setOnClickListener(MoreArticlesClickListener(item, clickListener, this))
            }
        }

        companion object {
            @JvmStatic
            fun onItemClicked(item: DiscoFeedItem, clickListener: ((DiscoFeedItem) -> Unit)?, holder: ReadMoreViewHolder, view: View) {
                // The categoryId string picks the branch. For example, "sport" jumps to that
                // category, while "bookmarks" calls the callback.
                val categoryId = (item as DiscoReadMoreItem).categoryId
                // Bookmarks open via callback, other categories via deep link
                if (categoryId == "bookmarks") {
                    clickListener?.invoke(item)
                } else if (categoryId != null) {
                    // A null categoryId does nothing. Otherwise the id is inserted into the
                    // jump-to-category deep link, and the completion lambda is empty.
                    holder.context.appNavigator().dispatchDeepLink("bzm://cmd/jumpToCategory?id=$categoryId") {}
                }
            }
        }
    }
}
