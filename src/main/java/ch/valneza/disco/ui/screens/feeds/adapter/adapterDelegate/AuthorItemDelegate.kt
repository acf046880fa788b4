/*
 * Binds author header rows in the feed list. The delegate claims positions that hold a
 * DiscoAuthorItem and creates an AuthorViewHolder from the item_author_header layout, using the
 * activity as its context. On each bind it passes the item to the holder, which loads the cropped
 * author image and renders the bio from HTML. The holder also shows or hides the bio, image card
 * and hash label depending on whether their source strings are empty. Tapping the hash label opens
 * the external browser through the app navigator.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import ch.valneza.disco.R
import ch.valneza.disco.misc.ui.adapterdelegates.AdapterDelegate
import ch.valneza.disco.misc.ui.widgets.ArticleFocusImageView
import ch.valneza.disco.misc.utils.ImageUtils
import ch.valneza.disco.model.DiscoAuthorItem
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.unity.ui.base.BaseRecyclerViewHolder
import ch.valneza.unity.ui.base.misc.extensions.appNavigator
import ch.valneza.unity.ui.base.misc.extensions.beVisibleIf

class AuthorItemDelegate(val activity: Activity, private val clickListener: ((DiscoFeedItem) -> Unit)? = null) :
    AdapterDelegate<List<DiscoFeedItem>>() {

    /**
     * This check is what makes sure bind receives a DiscoAuthorItem; other feed item types are
     * left to other delegates.
     */
    override fun isForViewType(items: List<DiscoFeedItem>, position: Int) =
        items[position] is DiscoAuthorItem

    private val layoutId: Int
        get() = R.layout.item_author_header

    override fun onBindViewHolder(
        items: List<DiscoFeedItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as AuthorViewHolder).bind(
            items[position],
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder = AuthorViewHolder(
        activity,
        parent, layoutId
    )

    class AuthorViewHolder(
        val context: Context,
        parent: ViewGroup?,
        @LayoutRes layoutId: Int
    ) : BaseRecyclerViewHolder<DiscoFeedItem>(context, layoutId, parent) {

        // These views are looked up once per holder and reused each time a recycled row is bound
        // again.
        private var iahAuthorCardContainer: View = itemView.findViewById(R.id.iahAuthorCardContainer)
        private var iahAuthorImageView: ArticleFocusImageView = itemView.findViewById(R.id.iahAuthorImageView)
        private var iahAuthorBioDescriptionTextView: TextView =
            itemView.findViewById(R.id.iahAuthorBioDescriptionTextView)
        private var iahAuthorHashCodeTextView: TextView = itemView.findViewById(R.id.iahAuthorHashCodeTextView)

        @SuppressLint("SimpleDateFormat")
        fun bind(item: DiscoFeedItem) {
            // Items of any other type are skipped, so the views keep whatever was bound last.
            if (item is DiscoAuthorItem) {

                itemView.setTag(R.id.viewType, item)
                ImageUtils.loadArticleCrop(
                    iahAuthorImageView,
                    item.imageUrl, item.imageColor, item.focusPoint
                )
                // Each part is hidden when its source string is null or empty, so rows without a
                // bio, image or hash collapse those parts.
                iahAuthorBioDescriptionTextView.beVisibleIf(!item.description.isNullOrEmpty())
                iahAuthorCardContainer.beVisibleIf(!item.imageUrl.isNullOrEmpty())
                iahAuthorHashCodeTextView.beVisibleIf(!item.linkedElement.twitterHash.isNullOrEmpty())
                iahAuthorBioDescriptionTextView.text = item.description?.let {
                    noTrailingWhiteLines(
                        HtmlCompat.fromHtml(
                            it,
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    )
                }
                // This text is assigned even when the hash is null; the visibility line above
                // decides whether the label shows at all.
                iahAuthorHashCodeTextView.text = "@${item.linkedElement.twitterHash}"

                item.linkedElement.twitterHash?.let { hash ->
                    iahAuthorHashCodeTextView.setOnClickListener(AuthorNameClickListener(this, hash))
                }
            }
        }

        companion object {
            @JvmStatic
            fun onHashClick(holder: AuthorViewHolder, hash: String, view: View) {
                // The hash is appended to the profile address as given, without the @ prefix shown
                // on the label.
                holder.context.appNavigator().openExternalBrowser(
                    "https://twitter.com/" + hash,
                    false
                )
            }
        }

        // Drops a single trailing line break
        private fun noTrailingWhiteLines(text: CharSequence): CharSequence {
            // Only one newline is removed, so a parsed bio of "Bio\n\n" becomes "Bio\n"; the
            // isNotEmpty check keeps an empty text from reading index -1.
            return if (text.isNotEmpty() && text[text.length - 1] == '\n') {
                text.subSequence(0, text.length - 1)
            } else {
                text
            }
        }
    }
}
