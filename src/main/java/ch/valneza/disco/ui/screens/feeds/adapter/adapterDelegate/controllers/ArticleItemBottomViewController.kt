/*
 * Fills the bottom line of an article row from its teaser and wires the comment and bookmark taps.
 * setView must run first; until then every lookup returns null and bindView changes nothing.
 * bindView stores the callbacks on the controller and the static click handlers read them from
 * there, so a tap uses the callbacks of the latest bind.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.controllers

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import ch.valneza.disco.R
import ch.valneza.disco.model.UIArticleTeaserModel
import ch.valneza.unity.ui.base.misc.extensions.beVisibleIf

/**
 * The bottom line of an article row: time, reading time, video and opinion marks, premium brand,
 * comments and bookmark. Comments and bookmark report the teaser to their callbacks.
 */
class ArticleItemBottomViewController {
    private var itemView: View? = null
    private var commentsClickCallback: ((UIArticleTeaserModel) -> Unit)? = null
    private var bookmarkClickCallback: ((UIArticleTeaserModel) -> Unit)? = null

    fun setView(itemView: View) {
        this.itemView = itemView
    }

    /**
     * item is not used. A missing itemView or an id absent from the layout gives null, so each
     * view of the bottom line is optional.
     */
    fun <T : View?> findViewById(item: UIArticleTeaserModel, @IdRes id: Int): T? = itemView?.findViewById(id)

    fun bindView(
        item: UIArticleTeaserModel,
        commentsClickCallback: ((UIArticleTeaserModel) -> Unit)?,
        bookmarkClickCallback: ((UIArticleTeaserModel) -> Unit)?
    ) {
        this.commentsClickCallback = commentsClickCallback
        this.bookmarkClickCallback = bookmarkClickCallback
        findViewById<View>(item, R.id.iaTimeContainerView)?.beVisibleIf(!item.timeText.isNullOrEmpty())
        findViewById<TextView>(item, R.id.iaTimeTextView)?.text = item.timeText
        findViewById<TextView>(item, R.id.iaReadTextView)?.text = item.readingTimeText
        findViewById<View>(item, R.id.iaReadImageView)?.beVisibleIf(!item.readingTimeText.isNullOrEmpty())
        findViewById<View>(item, R.id.iaReadTextView)?.beVisibleIf(!item.readingTimeText.isNullOrEmpty())
        findViewById<View>(item, R.id.iaVideoInContentImageView)?.beVisibleIf(item.hasVideo)
        findViewById<View>(item, R.id.iaVideoInContentTextView)?.beVisibleIf(item.hasVideo)
        findViewById<View>(item, R.id.iaOpinionTextView)?.beVisibleIf(item.isOpinion)
        findViewById<View>(item, R.id.iaBrandImageView)?.beVisibleIf(item.isPremium)
        findViewById<TextView>(item, R.id.iaCommentaryView)?.let {
            // A null count is taken as zero and hides the label. Example: 12 shows "12", while 0
            // hides the label although its text is "0".
            it.beVisibleIf((item.commentsCount ?: 0) > 0)
            it.text = item.commentsCount?.toString()
            it.setOnClickListener(ArticleItemBottomClickListener(this, item))
        }
        findViewById<ImageView>(item, R.id.iaBookmarkImageView)?.let {
            it.isSelected = item.isBookmarked
            it.setOnClickListener(BottomItemClickListener(0, this, item))
        }
    }

    companion object {
        @JvmStatic
        fun onCommentsClick(controller: ArticleItemBottomViewController, teaser: UIArticleTeaserModel, view: View) {
            // Without a comments callback the tap does nothing.
            controller.commentsClickCallback?.invoke(teaser)
        }

        @JvmStatic
        fun onBookmarkClick(controller: ArticleItemBottomViewController, teaser: UIArticleTeaserModel, view: View) {
            // Flips the model in place and shows the new state before the callback runs, so the
            // callback receives the teaser already toggled. Example: an unbookmarked teaser
            // becomes bookmarked and its icon selected.
            teaser.isBookmarked = !teaser.isBookmarked
            view.isSelected = teaser.isBookmarked
            controller.bookmarkClickCallback?.invoke(teaser)
        }
    }
}
