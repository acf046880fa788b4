/*
 * Renders news-ticker teasers in the feed as a compact row with greyed metadata. The delegate
 * matches items by cellType and creates a view holder that owns an
 * ArticleItemViewHolderController. On each bind, the controller fills the views first. The holder
 * then hides the comment and bookmark views and recolours the rest, so that order must be kept.
 * Row clicks go through a LatestArticleClickListener built from the delegate, the list and the
 * position. The static onItemClicked takes those same values and forwards the item to
 * clickListener.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.disco.R
import ch.valneza.disco.databinding.ItemLatestArticleBinding
import ch.valneza.disco.misc.extensions.setSpanForAboPlusText
import ch.valneza.disco.misc.extensions.setTintColorCompat
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.model.UIArticleTeaserModel
import ch.valneza.disco.ui.screens.base.BaseViewBindingRecyclerViewHolder
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.controllers.ArticleItemViewHolderController

/**
 * The callbacks are kept as private properties as well as being passed to the base class, because
 * onCreateViewHolder and onItemClicked read them here.
 */
class LatestArticleItemDelegate(
    activity: Activity,
    private val clickListener: ((DiscoFeedItem) -> Unit)? = null,
    private val commentsClickCallback: ((UIArticleTeaserModel) -> Unit)? = null,
    private val bookmarkClickCallback: ((UIArticleTeaserModel) -> Unit)? = null
) : BaseItemDelegate<ItemLatestArticleBinding>(activity, clickListener, commentsClickCallback, bookmarkClickCallback) {

    override val layoutId: Int
        get() = R.layout.item_latest_article

    /**
     * Only an exact cellType match counts. A non-teaser item gives null, which compares as false.
     */
    override fun isForViewType(items: List<DiscoFeedItem>,position: Int): Boolean =
            (items[position] as? UIArticleTeaserModel)?.cellType == "newsticker"

    override fun getBinding(parent: ViewGroup?) : ItemLatestArticleBinding =  ItemLatestArticleBinding.inflate(LayoutInflater.from(activity),parent,false)

    override fun onBindViewHolder(
        items: List<DiscoFeedItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast relies on the holder having been created by onCreateViewHolder below; any other
        // holder type throws ClassCastException.
        val latestArticleItemViewHolder = holder as LatestArticleItemViewHolder
        latestArticleItemViewHolder.bind(items[position])
        // A new listener is set on every bind, so it captures the current list and position rather
        // than those of the item this recycled row showed before.
        latestArticleItemViewHolder.itemView.setOnClickListener(LatestArticleClickListener(this, items, position))
    }

    /**
     * The activity serves as the holder's context, and the comment and bookmark callbacks reach
     * the controller through the holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder =
        LatestArticleItemViewHolder(activity,getBinding(parent), commentsClickCallback, bookmarkClickCallback)

    companion object {
        @JvmStatic
        fun onItemClicked(delegate: LatestArticleItemDelegate, items: List<DiscoFeedItem>, position: Int, view: View) {
            // Does nothing when no clickListener was given. The position must still be a valid
            // index into items.
            delegate.clickListener?.invoke(items[position])
        }
    }

    class LatestArticleItemViewHolder(
        val context: Context,
        binding: ItemLatestArticleBinding,
        val commentsClickCallback: ((UIArticleTeaserModel) -> Unit)? = null,
        val bookmarkClickCallback: ((UIArticleTeaserModel) -> Unit)? = null
    ) :
        BaseViewBindingRecyclerViewHolder<DiscoFeedItem, ItemLatestArticleBinding>(binding) {

        private val articleViewHolderController = ArticleItemViewHolderController()

        init {
            // The controller is attached to itemView once, at construction, so every later
            // bindView works on the same views.
            articleViewHolderController.setView(itemView)
        }

        @SuppressLint("SimpleDateFormat")
        fun bind(item: DiscoFeedItem) {
            with(item as UIArticleTeaserModel) {
                // Tags the row with its item under R.id.viewType, so code reading that tag can
                // tell which item the view shows.
                itemView.setTag(R.id.viewType, item)

                // The overrides below come after this call, so they are applied last, on top of
                // whatever the controller set.
                articleViewHolderController.bindView(item, commentsClickCallback, bookmarkClickCallback)
                with(articleViewHolderController.articleItemBottomViewController) {
                    // Each lookup is nullable, so a view that is absent from the layout is simply
                    // skipped.
                    findViewById<View?>(item, R.id.iaCommentaryView)?.visibility = View.GONE
                    findViewById<View?>(item, R.id.iaBookmarkImageView)?.visibility = View.GONE

                    findViewById<TextView?>(item, R.id.iaTimeTextView)?.setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.greyed)
                    )
                    findViewById<ImageView?>(item, R.id.iaReadImageView)?.setTintColorCompat(R.color.greyed)
                    findViewById<TextView?>(item, R.id.iaReadTextView)?.setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.greyed)
                    )
                    findViewById<ImageView?>(item, R.id.iaVideoInContentImageView)?.setTintColorCompat(R.color.greyed)
                    findViewById<TextView?>(item, R.id.iaVideoInContentTextView)?.let {
                        it.setTextColor(
                            ContextCompat.getColor(
                                it.context, R.color.greyed
                            )
                        )
                    }
                    findViewById<TextView?>(item, R.id.iaOpinionTextView)?.setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.greyed)
                    )
                    findViewById<ImageView?>(item, R.id.iaBrandImageView)?.setTintColorCompat(
                        R.color.greyed
                    )
                }

                // Premium teasers get a keyword span from setSpanForAboPlusText with three
                // colours; other teasers only get the yellow text colour. Both branches set
                // contentDescription, so a recycled row never keeps the previous item's value.
                if (item.isPremium) {
                    binding.root.contentDescription = "Abo"
                    binding.iaKeywordTextView.setSpanForAboPlusText(
                        item.keyword,
                        R.color.greyBlue20Fixed,
                        R.color.yellowff,
                        R.color.yellowff
                    )
                } else {
                    binding.root.contentDescription = "Free"
                    binding.iaKeywordTextView.setTextColor(
                        ContextCompat.getColor(
                            binding.iaKeywordTextView.context,
                            R.color.yellowff
                        )
                    )
                }
            }
        }
    }
}
