/*
 * Wraps a paged list of articles and, while a network state other than LOADED is set, appends one
 * extra row after them. super.getItemCount is the paged count only, while the overridden
 * getItemCount adds the state row. Positions below the paged count are articles and the last
 * position is the state row. Article clicks and retry taps go to the two constructor callbacks.
 */
package ch.valneza.disco.ui.screens.main.components.search.adapter

import android.view.ViewGroup
import android.widget.TextView

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import ch.valneza.disco.R
import ch.valneza.unity.sdk.model.data.NetworkState
import ch.valneza.unity.sdk.model.domain.FeedItem
import ch.valneza.unity.ui.base.BaseRecyclerViewHolder

/**
 * Search results, then a network-state row while loading or after a failure.
 */
class SearchResultsAdapter(
    private val onItemClick: (FeedItem) -> Unit,
    private val onRetry: () -> Unit
) : PagedListAdapter<FeedItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Null and LOADED both mean no trailing row.
     */
    private var networkState: NetworkState? = null

    private fun hasStateRow() = networkState != null && networkState != NetworkState.LOADED

    /**
     * Compares the row's presence before and after the change to pick the notification. Example
     * with 20 articles: going from null to a loading state inserts position 20. Going back to
     * LOADED removes position 20. An error replacing loading changes position 20 in place, since
     * itemCount - 1 is also 20.
     */
    fun setNetworkState(state: NetworkState?) {
        val hadRow = hasStateRow()
        val previous = networkState
        networkState = state
        val hasRow = hasStateRow()
        when {
            hadRow && !hasRow -> notifyItemRemoved(super.getItemCount())
            !hadRow && hasRow -> notifyItemInserted(super.getItemCount())
            hasRow && previous != state -> notifyItemChanged(itemCount - 1)
        }
    }

    override fun getItemCount() = super.getItemCount() + if (hasStateRow()) 1 else 0

    /**
     * Only the last position is the state row, and only while one exists.
     */
    override fun getItemViewType(position: Int) =
        if (hasStateRow() && position == itemCount - 1) TYPE_STATE else TYPE_ARTICLE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_STATE) NetworkStateItemViewHolder(parent, onRetry) else ResultViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NetworkStateItemViewHolder -> holder.bind(networkState)
            is ResultViewHolder -> holder.bind(getItem(position))
        }
    }

    /** An article: keyword, title and lead; a placeholder until its page is loaded. */
    inner class ResultViewHolder(parent: ViewGroup) :
        BaseRecyclerViewHolder<FeedItem>(parent.context, R.layout.item_search_result, parent) {
        private val title: TextView = itemView.findViewById(R.id.searchResultTitle)
        private val lead: TextView = itemView.findViewById(R.id.searchResultLead)

        /**
         * A null item clears both texts and makes the click do nothing. The listener is replaced
         * on every bind so a recycled holder reports the item it now shows.
         */
        fun bind(item: FeedItem?) {
            title.text = item?.title
            lead.text = item?.lead
            itemView.setOnClickListener { item?.let(onItemClick) }
        }
    }

    companion object {
        private const val TYPE_ARTICLE = 0
        private const val TYPE_STATE = 1

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FeedItem>() {
            // Rows are matched by id; content is compared with equals to decide whether a matched
            // row is rebound.
            override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem) = oldItem == newItem
        }
    }
}
