/*
 * Bookmark variant of the article teaser row. It claims teasers whose cellType is "bookmakr",
 * inflates item_article through its binding, and reuses the base holder and bind logic. When a
 * holder is created it resizes the image to a square of bookmark_image_size and sets the title
 * size to 18. After each base bind it hides the time container.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ch.valneza.disco.R
import ch.valneza.disco.databinding.ItemArticleBinding
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.model.UIArticleTeaserModel
import ch.valneza.unity.ui.base.misc.extensions.beGone

class BookmarkItemDelegate(
    activity: Activity,
    clickListener: ((DiscoFeedItem) -> Unit)? = null,
    commentsClickCallback: ((UIArticleTeaserModel) -> Unit)? = null,
    bookmarkClickCallback: ((UIArticleTeaserModel) -> Unit)? = null,
) : BaseItemDelegate<ItemArticleBinding>(
    activity,
    clickListener,
    commentsClickCallback,
    bookmarkClickCallback
) {

    /**
     * The string must match cellType exactly; teasers with any other cellType are left to other
     * delegates.
     */
    override fun isForViewType(items: List<DiscoFeedItem>, position: Int) =
        items[position] is UIArticleTeaserModel && (items[position] as UIArticleTeaserModel).cellType == "bookmakr"

    override fun getBinding(parent: ViewGroup?): ItemArticleBinding = ItemArticleBinding.inflate(
        inflater, parent,
        false
    )

    override val layoutId: Int
        get() = R.layout.item_article

    override fun onBindViewHolder(
        items: List<DiscoFeedItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        super.onBindViewHolder(items, position, holder, payloads)
        // This runs after super so it follows the controller's binding, and on every bind because
        // holders are reused for other rows.
        holder.itemView.findViewById<View>(R.id.iaTimeContainerView).beGone()
    }

    override fun onCreateViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val holder =  super.onCreateViewHolder(parent)
        val imageView = holder.itemView.findViewById<ImageView>(R.id.iaArticleImageView)
        // This is done once per holder because the layout params persist across rebinds; width and
        // height get the same size, which makes the image square.
        val size = holder.itemView.context.resources.getDimensionPixelSize(R.dimen.bookmark_image_size)
        imageView.layoutParams.height = size
        imageView.layoutParams.width = size

        // Setting textSize with a bare float uses scaled pixels, so this is 18sp and follows the
        // user's font scale.
        holder.itemView.findViewById<TextView>(R.id.iaTitleTextView).textSize = 18f

        return holder
    }
}
