/*
 * Lists kept articles through DiffUtil and passes its optional remove callback to every holder it
 * creates.
 */
package ch.valneza.disco.ui.screens.settings.bottomsheet.bookmarks.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import ch.valneza.disco.ui.screens.settings.bottomsheet.bookmarks.DiscoBookmarkItem

/** The bookmarks, or the reading history when no remove listener is given. */
class BookmarksAdapter(private val removeListener: ((DiscoBookmarkItem) -> Unit)? = null) :
    ListAdapter<DiscoBookmarkItem, BookmarksViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BookmarksViewHolder(parent, removeListener)

    override fun onBindViewHolder(holder: BookmarksViewHolder, position: Int) = holder.onBind(getItem(position))

    companion object {
        // Identity is the id, and contents use full equality. An item with the same id and a new
        // title is redrawn in place, while a new id counts as an insert.
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DiscoBookmarkItem>() {
            override fun areItemsTheSame(oldItem: DiscoBookmarkItem, newItem: DiscoBookmarkItem) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: DiscoBookmarkItem, newItem: DiscoBookmarkItem) = oldItem == newItem
        }
    }
}
