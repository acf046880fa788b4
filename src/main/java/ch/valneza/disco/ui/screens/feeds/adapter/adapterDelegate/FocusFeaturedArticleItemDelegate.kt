/*
 * Provides the feed adapter's row type for teasers that are both big and focus items, using the
 * item_article_featured_focus layout. Binding and click handling come from BaseItemDelegate, which
 * receives all three callbacks unchanged.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate

import android.app.Activity
import android.view.ViewGroup
import ch.valneza.disco.R
import ch.valneza.disco.databinding.ItemArticleFeaturedFocusBinding
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.model.UIArticleTeaserModel

class FocusFeaturedArticleItemDelegate(
        activity: Activity,
        clickListener: ((DiscoFeedItem) -> Unit)? = null,
        commentsClickCallback: ((UIArticleTeaserModel) -> Unit)? = null,
        bookmarkClickCallback: ((UIArticleTeaserModel) -> Unit)? = null
) : BaseItemDelegate<ItemArticleFeaturedFocusBinding>(activity, clickListener, commentsClickCallback, bookmarkClickCallback) {

    override val layoutId: Int
        get() = R.layout.item_article_featured_focus

    /**
     * A non-teaser item fails the type check. A big teaser that is not a focus item is not claimed
     * here.
     */
    override fun isForViewType(items: List<DiscoFeedItem>, position: Int): Boolean =
            items[position].let { it is UIArticleTeaserModel && it.isBigItem && it.isFocus }

    override fun getBinding(parent: ViewGroup?) = ItemArticleFeaturedFocusBinding.inflate(inflater, parent, false)
}
