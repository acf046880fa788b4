/*
 * Renders focus article teasers with the focus layout. Binding and all click handling stay in
 * BaseItemDelegate, which gets the layout id and view binding from here. An item is taken only if
 * its cell type is "small" or "panorama" and it is marked as focus.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate

import android.app.Activity
import android.view.ViewGroup
import ch.valneza.disco.R
import ch.valneza.disco.databinding.ItemArticleFocusBinding
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.model.UIArticleTeaserModel

class FocusArticleItemDelegate(
    activity: Activity,
    clickListener: ((item: DiscoFeedItem) -> Unit)? = null,
    commentsClickCallback: ((article: UIArticleTeaserModel) -> Unit)? = null,
    bookmarkClickCallback: ((article: UIArticleTeaserModel) -> Unit)? = null

) : BaseItemDelegate<ItemArticleFocusBinding>(
    activity, clickListener, commentsClickCallback, bookmarkClickCallback
) {
    override val layoutId: Int get() {
        return R.layout.item_article_focus
    }

    override fun getBinding(parent: ViewGroup?): ItemArticleFocusBinding {
        return ItemArticleFocusBinding.inflate(inflater, parent, false)
    }

    override fun isForViewType(
        items: List<DiscoFeedItem>,
        position: Int
    ): Boolean {
        // For example, a teaser with cellType "panorama" and isFocus false is refused, and a focus
        // teaser of another cell type is refused too.
        return when (val item = items[position]) {
            is UIArticleTeaserModel -> (item.cellType == "small" || item.cellType == "panorama") && item.isFocus
            else -> false
        }
    }
}
