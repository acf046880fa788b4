/*
 * Binds plain article teasers of the feed through BaseItemDelegate with the item_article layout,
 * then lets the holder's controller handle small opinion items.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.disco.R
import ch.valneza.disco.databinding.ItemArticleBinding
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.model.UIArticleTeaserModel

class ArticleItemDelegate(
    activity: Activity,
    clickListener: ((DiscoFeedItem) -> Unit)? = null,
    commentsClickCallback: ((UIArticleTeaserModel) -> Unit)? = null,
    bookmarkClickCallback: ((UIArticleTeaserModel) -> Unit)? = null,
) : BaseItemDelegate<ItemArticleBinding>(activity, clickListener, commentsClickCallback, bookmarkClickCallback) {

    override fun getBinding(parent: ViewGroup?) = ItemArticleBinding.inflate(inflater, parent, false)

    override val layoutId get() = R.layout.item_article


    /**
     * A teaser matches when its cellType is null, small or panorama. Any other cell type, or an
     * item that is not a teaser, is left to other delegates.
     */
    override fun isForViewType(items: List<DiscoFeedItem>, position: Int): Boolean {
        val item = items[position]
        return when {
            item !is UIArticleTeaserModel -> false
            item.cellType == null -> true
            item.cellType == "small" -> true
            item.cellType == "panorama" -> true
            else -> false
        }
    }

    override fun onBindViewHolder(
        items: List<DiscoFeedItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position] as UIArticleTeaserModel
        // This flag is set before the base bind runs, so the bound item already carries it. For
        // example, an infinity item that is not an opinion gets leadVisible false.
        item.leadVisible = item.isInfinity && item.isOpinion
        super.onBindViewHolder(items, position, holder, payloads)
        (holder as FeedsViewHolder).controller.checkSmallOpinionItem(item)
    }
}
