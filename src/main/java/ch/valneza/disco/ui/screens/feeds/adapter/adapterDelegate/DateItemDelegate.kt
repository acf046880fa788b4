/*
 * Claims teasers whose cellType is "date" and draws them with the article binding of the base
 * delegate. Taps come back through DateClickListener into onItemClicked, which passes the row's
 * item to clickListener.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.disco.R
import ch.valneza.disco.databinding.ItemArticleBinding
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.model.UIArticleTeaserModel

/**
 * The row of a dated teaser: cellType "date", shown as an article row.
 */
class DateItemDelegate(
    activity: Activity,
    private val clickListener: ((DiscoFeedItem) -> Unit)? = null,
    commentsClickCallback: ((UIArticleTeaserModel) -> Unit)? = null,
    bookmarkClickCallback: ((UIArticleTeaserModel) -> Unit)? = null,
) : BaseItemDelegate<ItemArticleBinding>(activity, clickListener, commentsClickCallback, bookmarkClickCallback) {

    override fun getBinding(parent: ViewGroup?) = ItemArticleBinding.inflate(inflater, parent, false)

    override val layoutId get() = R.layout.item_article

    /**
     * Non-teaser rows yield false through the safe cast; only an exact "date" cellType matches.
     */
    override fun isForViewType(items: List<DiscoFeedItem>, position: Int): Boolean =
        (items[position] as? UIArticleTeaserModel)?.cellType == "date"

    override fun onBindViewHolder(items: List<DiscoFeedItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        super.onBindViewHolder(items, position, holder, payloads)
        // Replaces whatever listener the base bind left on itemView; the captured list and
        // position are those of this bind.
        holder.itemView.setOnClickListener(DateClickListener(this, items, position))
    }

    companion object {
        @JvmStatic
        fun onItemClicked(delegate: DateItemDelegate, items: List<DiscoFeedItem>, position: Int, view: View) {
            // Nothing happens when no clickListener was given.
            delegate.clickListener?.invoke(items[position])
        }
    }
}
