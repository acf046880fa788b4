/*
 * Shows a feed's rows in a RecyclerView and hands each row to the first delegate that claims it.
 * updateItems keeps the full list in allItems and submits a filtered copy to the AsyncListDiffer.
 * That filtered copy is what counting, typing and binding read through items. toggleMostPopular
 * flips a header and filters the full list again, so collapsed articles come back without a new
 * load. DIFF_CALLBACK decides which rows count as moved, changed or replaced between two
 * submissions.
 */
package ch.valneza.disco.ui.screens.feeds.adapter

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.disco.R
import ch.valneza.disco.misc.ads.DiscoAdsPreloadingController
import ch.valneza.disco.misc.ads.DiscoFeedsListScrollController
import ch.valneza.disco.misc.embeds.DiscoEmbedsPreloadingController
import ch.valneza.disco.misc.ui.adapterdelegates.AdapterDelegatesManager
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.model.DiscoMostPopularHeader
import ch.valneza.disco.model.UIArticleTeaserModel
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.AdsDelegate
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.ArticleItemDelegate
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.ArticleWithEmbedDelegate
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.AuthorItemDelegate
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.BookmarkItemDelegate
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.CommentaryItemDelegate
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.DateItemDelegate
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.EmbedDelegate
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.FeaturedArticleItemDelegate
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.FocusArticleItemDelegate
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.FocusFeaturedArticleItemDelegate
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.FocusStoryBundleItemDelegate
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.LatestArticleItemDelegate
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.MoreArticlesDelegate
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.MostPopularHeaderItemDelegate
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.MostPopularItemDelegate
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.NativeAdsDelegate
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.NewsBriefingItemDelegate
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.NewsTickerButtonItemDelegate
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.NewsTickerLightItemDelegate
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.NewsletterDelegate
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.SectionAboveLineItemDelegate
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.SectionItemDelegate
import ch.valneza.unity.ui.feature.ads.AdStateManager
import ch.valneza.unity.ui.feature.ads.UnityAdListener

/**
 * The rows of a feed. Delegates are asked in the order added, the more specific first: ads before
 * articles, focus before plain, featured focus before featured, above-the-line sections before
 * sections.
 */
class ArticleAdapter(
    activity: Activity,
    clickListener: (DiscoFeedItem) -> Unit,
    commentsClickCallback: ((UIArticleTeaserModel) -> Unit)? = null,
    bookmarkClickCallback: ((UIArticleTeaserModel) -> Unit)? = null,
    openBookmarkScreenCallback: ((DiscoFeedItem) -> Unit)? = null,
    newsletterSendListener: ((email: String, id: String?, title: String?) -> Unit)? = null,
    val feedsListScrollController: DiscoFeedsListScrollController = DiscoFeedsListScrollController()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public, so callers reach the same manager that every view-type, create, bind, recycle and
     * attach call is forwarded to.
     */
    val delegatesManager = AdapterDelegatesManager<List<DiscoFeedItem>>()

    // The diff runs on the submitting thread; only the list swap is posted to the main thread.
    private val differ = AsyncListDiffer(
        AdapterListUpdateCallback(this),
        AsyncDifferConfig.Builder(DIFF_CALLBACK).setBackgroundThreadExecutor { it.run() }.build()
    )

    /**
     * The filtered list the differ last applied, not allItems; the positions RecyclerView passes
     * index into this list.
     */
    val items: List<DiscoFeedItem>
        get() = differ.currentList

    /** The rows given, the most-popular articles under a closed header among them. */
    private var allItems: List<DiscoFeedItem> = emptyList()

    init {
        // Both instances are handed to NativeAdsDelegate and are also added on their own further
        // down, so native ad rows and plain rows share them.
        val articleDelegate = ArticleItemDelegate(activity, clickListener, commentsClickCallback, bookmarkClickCallback)
        val featuredDelegate = FeaturedArticleItemDelegate(activity, clickListener, commentsClickCallback, bookmarkClickCallback)
        // One feedsListScrollController goes to both ad delegates. SectionItemDelegate claims
        // every UISectionItem, so the above-the-line section delegate must stay before it or it is
        // never chosen. The commentary and date delegates, which check only their cellType, sit
        // before articleDelegate.
        delegatesManager
            .addDelegate(AdsDelegate(DiscoAdsPreloadingController(), feedsListScrollController))
            .addDelegate(
                NativeAdsDelegate(
                    object : UnityAdListener {}, AdStateManager(), feedsListScrollController, articleDelegate, featuredDelegate
                )
            )
            .addDelegate(EmbedDelegate(activity, DiscoEmbedsPreloadingController(activity, clickListener), clickListener))
            .addDelegate(ArticleWithEmbedDelegate(activity, clickListener, null, commentsClickCallback, bookmarkClickCallback))
            .addDelegate(FocusStoryBundleItemDelegate(activity, clickListener))
            .addDelegate(FocusFeaturedArticleItemDelegate(activity, clickListener, commentsClickCallback, bookmarkClickCallback))
            .addDelegate(FocusArticleItemDelegate(activity, clickListener, commentsClickCallback, bookmarkClickCallback))
            .addDelegate(featuredDelegate)
            .addDelegate(LatestArticleItemDelegate(activity, clickListener, commentsClickCallback, bookmarkClickCallback))
            .addDelegate(MostPopularItemDelegate(activity, clickListener, commentsClickCallback, bookmarkClickCallback))
            .addDelegate(BookmarkItemDelegate(activity, clickListener, commentsClickCallback, bookmarkClickCallback))
            .addDelegate(CommentaryItemDelegate(activity, clickListener, commentsClickCallback, bookmarkClickCallback))
            .addDelegate(DateItemDelegate(activity, clickListener, commentsClickCallback, bookmarkClickCallback))
            .addDelegate(articleDelegate)
            .addDelegate(MostPopularHeaderItemDelegate(activity, clickListener))
            .addDelegate(SectionAboveLineItemDelegate(activity, clickListener, openBookmarkScreenCallback, R.layout.item_section_above_line))
            .addDelegate(SectionItemDelegate(activity, clickListener, openBookmarkScreenCallback, R.layout.item_section))
            .addDelegate(NewsBriefingItemDelegate(activity, clickListener))
            .addDelegate(NewsTickerButtonItemDelegate(activity, clickListener))
            .addDelegate(NewsTickerLightItemDelegate(activity, clickListener))
            .addDelegate(AuthorItemDelegate(activity, clickListener))
            .addDelegate(MoreArticlesDelegate(activity, openBookmarkScreenCallback))
            .addDelegate(NewsletterDelegate(activity, newsletterSendListener))
    }

    fun updateItems(list: List<DiscoFeedItem>) {
        // Stored before filtering so that toggleMostPopular can filter the full list again later.
        allItems = list
        // opened carries the state of the last header seen, and most-popular teasers before any
        // header are kept. Example: [header closed, mp1, mp2, article, header open, mp3] submits
        // [header, article, header, mp3]. Headers and all other rows are always kept.
        var opened = true
        differ.submitList(list.filter {
            if (it is DiscoMostPopularHeader) opened = it.isOpened
            opened || !(it is UIArticleTeaserModel && it.cellType == "most-popular")
        })
    }

    /** Opens or closes the most-popular articles under the header; the header shows its arrow anew. */
    fun toggleMostPopular(header: DiscoMostPopularHeader) {
        // The header is changed in place, so the differ sees the same object with equal contents
        // and would not rebind it; notifyItemChanged redraws its arrow explicitly.
        header.isOpened = !header.isOpened
        // Filtering only affects rows after a header, so the header keeps the same index before
        // and after the list is submitted again.
        notifyItemChanged(items.indexOf(header))
        // Submits the full list again, so the filter now hides or restores the teasers under this
        // header.
        updateItems(allItems)
    }

    /**
     * Counts only the filtered rows, not allItems.
     */
    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = delegatesManager.getItemViewType(items, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = delegatesManager.onCreateViewHolder(parent, viewType)

    /**
     * Always binds with an empty payload list, so delegates perform a full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        delegatesManager.onBindViewHolder(items, position, holder, mutableListOf())

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) = delegatesManager.onViewRecycled(holder)

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) = delegatesManager.onViewAttachedToWindow(holder)

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) = delegatesManager.onViewDetachedFromWindow(holder)

    companion object {
        /** Rows of one kind with the same id are the same row; their content is compared whole. */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DiscoFeedItem>() {
            // Rows of different classes are never the same row. If the old row has a feedItemId,
            // the ids decide; without one, equality decides. Example: two teasers with id "a" and
            // different titles are the same row with changed content.
            override fun areItemsTheSame(oldItem: DiscoFeedItem, newItem: DiscoFeedItem) =
                oldItem.javaClass == newItem.javaClass &&
                    (oldItem.feedItemId?.let { it == newItem.feedItemId } ?: (oldItem == newItem))

            // Equality decides; a row changed in place equals itself and so reports no change.
            override fun areContentsTheSame(oldItem: DiscoFeedItem, newItem: DiscoFeedItem) = oldItem == newItem
        }
    }
}
