/*
 * Renders article teasers flagged as big items with the featured-article layout. Inflation,
 * binding and the click, comment and bookmark callbacks are left to BaseItemDelegate, which this
 * class feeds with the layout id and the matching view binding.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate

import android.app.Activity
import android.view.ViewGroup
import ch.valneza.disco.R
import ch.valneza.disco.databinding.ItemArticleFeaturedBinding
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.model.UIArticleTeaserModel

class FeaturedArticleItemDelegate(
    activity: Activity,
    clickListener: ((item: DiscoFeedItem) -> Unit)? = null,
    commentsClickCallback: ((article: UIArticleTeaserModel) -> Unit)? = null,
    bookmarkClickCallback: ((article: UIArticleTeaserModel) -> Unit)? = null
) : BaseItemDelegate<ItemArticleFeaturedBinding>(
    activity, clickListener, commentsClickCallback, bookmarkClickCallback
) {

    override val layoutId: Int get() {
        return R.layout.item_article_featured
    }

    override fun getBinding(parent: ViewGroup?): ItemArticleFeaturedBinding {
        return ItemArticleFeaturedBinding.inflate(inflater, parent, false)
    }

    override fun isForViewType(items: List<DiscoFeedItem>, position: Int) =
        items[position].let {
            // Only UIArticleTeaserModel items count; any other feed item type is refused even if
            // the list holds it at this position.
            it is UIArticleTeaserModel && it.isBigItem
        }
}
