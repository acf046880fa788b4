/*
 * Looks up the shared views once in setView and reuses them in every bindView, passing the bottom
 * line to its own controller on the same itemView. setView must come before bindView.
 * checkSmallOpinionItem belongs after bindView, because bindView makes the image visible again.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.controllers

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import ch.valneza.disco.R
import ch.valneza.disco.misc.extensions.setSpanForAboPlusText
import ch.valneza.disco.misc.ui.widgets.ArticleFocusImageView
import ch.valneza.disco.misc.utils.ImageUtils
import ch.valneza.disco.model.UIArticleTeaserModel
import ch.valneza.unity.ui.base.misc.extensions.beGone
import ch.valneza.unity.ui.base.misc.extensions.beVisibleIf

/**
 * Binds the views every article row shares: keyword, title, lead, image and the bottom line. A
 * layout may leave any of them out.
 */
class ArticleItemViewHolderController {
    val articleItemBottomViewController = ArticleItemBottomViewController()
    private var keywordTextView: TextView? = null
    private var titleTextView: TextView? = null
    private var leadTextView: TextView? = null
    private var imageView: ArticleFocusImageView? = null

    fun setView(itemView: View) {
        keywordTextView = itemView.findViewById(R.id.iaKeywordTextView)
        titleTextView = itemView.findViewById(R.id.iaTitleTextView)
        leadTextView = itemView.findViewById(R.id.iaLeadTextView)
        imageView = itemView.findViewById(R.id.iaArticleImageView)
        // The dimming touch listener is attached once per view, not on every bind.
        itemView.setOnTouchListener(ArticleItemViewHolderTouchListener())
        articleItemBottomViewController.setView(itemView)
    }

    fun bindView(
        item: UIArticleTeaserModel?,
        commentsClickCallback: ((UIArticleTeaserModel) -> Unit)?,
        bookmarkClickCallback: ((UIArticleTeaserModel) -> Unit)?
    ) {
        // A null item leaves the views as they were, including the old content of a recycled row.
        item ?: return
        keywordTextView?.let {
            it.beVisibleIf(!item.keyword.isNullOrEmpty())
            if (item.isPremium) {
                // Premium keywords get a span built from the three colors; other keywords are
                // plain text.
                it.setSpanForAboPlusText(item.keyword, R.color.yellowff, R.color.feedTextColor, R.color.feedKeywordColor)
            } else {
                it.text = item.keyword
            }
        }
        titleTextView?.text = item.title
        leadTextView?.let {
            it.text = item.lead
            // The lead text is set even when hidden; it shows only with leadVisible and a
            // non-empty lead.
            it.beVisibleIf(item.leadVisible && !item.lead.isNullOrEmpty())
        }
        imageView?.let {
            // A color alone is enough to show the image; loadArticleCrop receives the url, color
            // and focus point in either case.
            it.beVisibleIf(!item.imageUrl.isNullOrEmpty() || item.imageColor != null)
            ImageUtils.loadArticleCrop(it, item.imageUrl, item.imageColor, item.focusPoint)
        }
        articleItemBottomViewController.bindView(item, commentsClickCallback, bookmarkClickCallback)
    }

    /** Small opinion teasers show no image. */
    fun checkSmallOpinionItem(item: UIArticleTeaserModel) {
        // Must follow bindView, which would otherwise make the image visible again.
        if (item.isOpinion && item.cellType == "small") imageView?.beGone()
    }

    companion object {
        /** Dims the row while it is pressed; the touch is not consumed, so clicks still arrive. */
        @JvmStatic
        fun onItemTouch(event: MotionEvent, view: View): Boolean {
            when (event.actionMasked) {
                // Example: pressing sets alpha to 0.7, and lifting or cancelling sets it back to
                // 1; moves leave it unchanged.
                MotionEvent.ACTION_DOWN -> view.alpha = 0.7f
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.alpha = 1f
            }
            return false
        }
    }
}
