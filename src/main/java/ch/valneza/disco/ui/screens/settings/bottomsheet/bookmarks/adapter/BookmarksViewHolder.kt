/*
 * Binds one kept article: its title, an info line, a remove button and a row tap. The item is
 * stored as a tag on the row, so the static onViewClick can recover it from the view alone.
 * onViewClick then closes the enclosing dialog fragment and opens the article's URL in the
 * internal browser.
 */
package ch.valneza.disco.ui.screens.settings.bottomsheet.bookmarks.adapter

import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import ch.valneza.disco.R
import ch.valneza.disco.databinding.ItemBookmarkBinding
import ch.valneza.disco.ui.screens.base.BaseViewBindingRecyclerViewHolder
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.controllers.BottomItemClickListener
import ch.valneza.disco.ui.screens.settings.bottomsheet.bookmarks.DiscoBookmarkItem
import ch.valneza.unity.ui.base.misc.extensions.appNavigator
import ch.valneza.unity.ui.base.misc.extensions.beVisibleIf
import ch.valneza.unity.ui.base.misc.extensions.inflater

/**
 * A kept article: a tap closes the sheet and opens it; the remove button shows only where the list can remove.
 */
class BookmarksViewHolder(
    parent: ViewGroup,
    private val removeListener: ((DiscoBookmarkItem) -> Unit)?
) : BaseViewBindingRecyclerViewHolder<DiscoBookmarkItem, ItemBookmarkBinding>(
    ItemBookmarkBinding.inflate(parent.context.inflater(), parent, false)
) {

    override fun onBind(item: DiscoBookmarkItem?) {
        super.onBind(item)
        item ?: return
        // onViewClick reads this tag back; without it, a tap does nothing.
        itemView.setTag(R.id.viewType, item)
        binding.ibTitleTextView.text = item.title
        // The category and the formatted date and time are joined by " · ", and a null category is
        // left out. A category "Sport" gives "Sport · " followed by the date and time; no category
        // gives the date and time alone.
        binding.ibInfoTextView.text = listOfNotNull(
            item.category,
            DateUtils.formatDateTime(itemView.context, item.timestamp, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
        ).joinToString(" · ")
        itemView.setOnClickListener(BookmarksAdapterClickListener())
        // Hidden when the adapter has no remove callback, as in the reading history.
        binding.ibRemoveButton.beVisibleIf(removeListener != null)
        binding.ibRemoveButton.setOnClickListener(BottomItemClickListener(1, this, item))
    }

    companion object {
        @JvmStatic
        fun onViewClick(view: View) {
            // Dismisses the sheet before opening the browser; if the enclosing fragment is not a
            // dialog fragment, it stays open.
            val item = view.getTag(R.id.viewType) as? DiscoBookmarkItem ?: return
            (FragmentManager.findFragment<Fragment>(view) as? DialogFragment)?.dismiss()
            view.context.appNavigator().openInternalBrowser(item.url)
        }

        @JvmStatic
        fun onBookmarkItemClick(holder: BookmarksViewHolder, item: DiscoBookmarkItem, view: View) {
            // Does nothing when there is no remove callback.
            holder.removeListener?.invoke(item)
        }
    }
}
