/*
 * Shows a DiscoNewsTickerLightModel as a horizontally scrolling strip of its feed items and
 * reports both taps and how far the strip was scrolled. Each view holder owns a
 * NewsTickerLightAdapter inside inlRecyclerView. onBind hands the model's items to that adapter
 * and passes the teaser with the longest text to NewsTickerLightItemViewHolder.setItemView
 * together with inlFakeViewContainer. A scroll listener keeps the deepest scroll depth seen
 * whenever the strip comes to rest, and each tap in the strip first reports that depth with the
 * tapped item, then the item itself.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.disco.R
import ch.valneza.disco.databinding.ItemNewstickerLightBinding
import ch.valneza.disco.misc.extensions.getScrollDepth
import ch.valneza.disco.misc.ui.snap.StartSnapHelper
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.model.DiscoNewsTickerLightModel
import ch.valneza.disco.model.UIArticleTeaserModel
import ch.valneza.disco.ui.screens.base.BaseViewBindingRecyclerViewHolder
import ch.valneza.disco.ui.screens.feeds.newsTickerLight.adapter.NewsTickerLightAdapter
import ch.valneza.disco.ui.screens.feeds.newsTickerLight.viewHolder.NewsTickerLightItemViewHolder

class NewsTickerLightItemDelegate(
    activity: Activity,
    private val clickListener: ((DiscoFeedItem) -> Unit)? = null,
    private val horizontalScrollDepthTrackListener: ((Float, DiscoFeedItem) -> Unit)? = null
) : BaseItemDelegate<ItemNewstickerLightBinding>(activity, clickListener) {

    override fun getBinding(parent: ViewGroup?): ItemNewstickerLightBinding {
        return ItemNewstickerLightBinding.inflate(inflater, parent, false)
    }

    override val layoutId: Int get() {
        return R.layout.item_newsticker_light
    }

    override fun isForViewType(items: List<DiscoFeedItem>, position: Int): Boolean {
        return items[position] is DiscoNewsTickerLightModel
    }

    override fun onBindViewHolder(
        items: List<DiscoFeedItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as NewsTickerLightViewHolder).apply {
            val item = items[position]
            if (item is DiscoNewsTickerLightModel) {
                onBind(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        // Both callbacks go to the holder because taps on the strip's items reach the inner
        // adapter, not this delegate.
        return NewsTickerLightViewHolder(activity, getBinding(parent), clickListener, horizontalScrollDepthTrackListener)
    }

    class NewsTickerLightViewHolder(
        val context: Context,
        binding: ItemNewstickerLightBinding,
        clickListener: ((DiscoFeedItem) -> Unit)? = null,
        val scrollDepthTrackListener: ((Float, DiscoFeedItem) -> Unit)? = null
    ) : BaseViewBindingRecyclerViewHolder<DiscoFeedItem, ItemNewstickerLightBinding>(binding) {

        private var newsTickerLightAdapter: NewsTickerLightAdapter

        init {
            // The depth is reported before the click callback runs, so the tracker sees the
            // scrolling that led up to this tap.
            newsTickerLightAdapter = NewsTickerLightAdapter(context) { feedItem ->
                trackScrollDepth(feedItem)
                clickListener?.invoke(feedItem)
            }

            binding.inlRecyclerView.apply {
                adapter = newsTickerLightAdapter
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                setHasFixedSize(true)
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // Depth is sampled only once scrolling stops, which keeps a running
                        // maximum between taps instead of reading every intermediate frame.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            recyclerView.getScrollDepth().let { scrollDepth ->
                                if (scrollDepth > maxScrollDepth) {
                                    maxScrollDepth = scrollDepth
                                }
                            }
                        }
                    }
                })
            }
            StartSnapHelper().attachToRecyclerView(binding.inlRecyclerView)
        }

        /**
         * Declared after init, but only the scroll listener and trackScrollDepth write it, and
         * both run after construction, when the 0f initializer has already been applied.
         */
        private var maxScrollDepth: Float = 0f
        private fun getItemWithLongestText(list: List<DiscoFeedItem>): UIArticleTeaserModel? {
            // An empty list, or one with no teasers, gives null. The sort key is the title length,
            // else the keyword length, else 0: a teaser titled "abc" (3) ranks below one with no
            // title and the keyword "hello" (5).
            return list.takeIf { it.isNotEmpty() }
                ?.filterIsInstance<UIArticleTeaserModel>()
                ?.sortedByDescending { it.title?.length.takeIf { title -> title != null } ?: it.keyword?.length ?: 0 }
                ?.let {
                    if (it.isNotEmpty()) {
                        it[0]
                    } else {
                        null
                    }
                }
        }

        internal fun trackScrollDepth(feed: DiscoFeedItem) {
            scrollDepthTrackListener?.invoke(maxScrollDepth, feed)
            // After reporting, the maximum restarts from the current position rather than 0, so
            // the next report counts only scrolling beyond where the strip sits now.
            maxScrollDepth = binding.inlRecyclerView.getScrollDepth()
        }

        override fun onBind(item: DiscoFeedItem?) {
            super.onBind(item)
            // The tag is set for any item, including null or another type, unlike the content
            // bound below.
            itemView.setTag(R.id.viewType, item)
            if (item is DiscoNewsTickerLightModel) {
                // A null item list leaves the adapter showing whatever it showed before.
                item.discoFeedItems?.let { items ->
                    getItemWithLongestText(items)?.let { itemWithMaxLength ->
                        NewsTickerLightItemViewHolder.setItemView(itemWithMaxLength, binding.inlFakeViewContainer)
                    }
                    newsTickerLightAdapter.updateItems(items)
                }
            }
        }
    }
}
