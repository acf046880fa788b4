/*
 * Shows the news ticker light list with two row kinds: DiscoCategoryButtonModel items become
 * button rows and every other item becomes a ticker element row. Lists arrive through updateItems
 * into an AsyncListDiffer that compares them using ArticleAdapter.DIFF_CALLBACK and notifies this
 * adapter, and item count, view type and binding all read the differ's current list. Both row
 * kinds receive the same click listener.
 */
package ch.valneza.disco.ui.screens.feeds.newsTickerLight.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.disco.databinding.ItemNewstickerLightButtonBinding
import ch.valneza.disco.databinding.ItemNewstickerLightElementBinding
import ch.valneza.disco.model.DiscoCategoryButtonModel
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.ui.screens.base.BaseViewBindingRecyclerViewHolder
import ch.valneza.disco.ui.screens.feeds.adapter.ArticleAdapter
import ch.valneza.disco.ui.screens.feeds.newsTickerLight.viewHolder.NewsTickerLightButtonItemViewHolder
import ch.valneza.disco.ui.screens.feeds.newsTickerLight.viewHolder.NewsTickerLightItemViewHolder

class NewsTickerLightAdapter(
    val context: Context,
    private val newsTickerLightClickListener: ((DiscoFeedItem) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_NEWS_TICKER_LIGHT = 0
        private const val TYPE_NEWS_TICKER_LIGHT_BUTTON = 1
    }

    override fun getItemCount() = differ.currentList.size

    override fun getItemViewType(position: Int): Int {
        // For example a list of three articles followed by a category button yields types 0, 0, 0,
        // 1.
        return when (differ.currentList[position]) {
            is DiscoCategoryButtonModel -> TYPE_NEWS_TICKER_LIGHT_BUTTON
            else -> TYPE_NEWS_TICKER_LIGHT
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders that are not view-binding holders are left unbound; others are bound with the
        // item at the same position in the differ's list.
        if (holder is BaseViewBindingRecyclerViewHolder<*, *>) {
            (holder as BaseViewBindingRecyclerViewHolder<DiscoFeedItem, *>).onBind(differ.currentList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any view type other than TYPE_NEWS_TICKER_LIGHT creates a button row.
            TYPE_NEWS_TICKER_LIGHT -> NewsTickerLightItemViewHolder(
                ItemNewstickerLightElementBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                newsTickerLightClickListener
            )
            else -> NewsTickerLightButtonItemViewHolder(
                ItemNewstickerLightButtonBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                newsTickerLightClickListener
            )
        }

    }

    fun updateItems(list: List<DiscoFeedItem>) {
        // The diff runs in the background, so currentList and the rows change only after it
        // finishes, and submitting the same list instance again is ignored.
        differ.submitList(list)
    }

    /**
     * Though declared last, the differ is created when the adapter is constructed, before
     * RecyclerView calls any of the methods above.
     */
    private val differ = AsyncListDiffer(
        this,
        ArticleAdapter.DIFF_CALLBACK
    )
}
