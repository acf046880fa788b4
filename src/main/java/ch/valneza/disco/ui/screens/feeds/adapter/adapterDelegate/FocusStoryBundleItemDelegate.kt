/*
 * Claims story-bundle teasers for the focus story-bundle layout and leaves binding to
 * BaseItemDelegate. Only the item click listener is passed on; no comment or bookmark callbacks
 * are given.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate

import android.app.Activity
import android.view.ViewGroup
import ch.valneza.disco.R
import ch.valneza.disco.databinding.ItemStoryBundleFocusBinding
import ch.valneza.disco.model.ArticleType
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.model.UIArticleTeaserModel

class FocusStoryBundleItemDelegate(
        activity: Activity,
        clickListener: ((DiscoFeedItem) -> Unit)? = null
) : BaseItemDelegate<ItemStoryBundleFocusBinding>(activity, clickListener) {

    override val layoutId: Int
        get() = R.layout.item_story_bundle_focus

    override fun isForViewType(items: List<DiscoFeedItem>, position: Int): Boolean =
            (items[position] as? UIArticleTeaserModel)?.let {
                // A story bundle matches when it is flagged as focus or has any image colour. For
                // example, isFocus false with a non-null imageColor still matches. Non-teaser
                // items yield false through the elvis operator.
                it.articleType == ArticleType.StoryBundle && (it.isFocus || it.imageColor != null)
            } ?: false

    override fun getBinding(parent: ViewGroup?) = ItemStoryBundleFocusBinding.inflate(inflater, parent, false)

}
