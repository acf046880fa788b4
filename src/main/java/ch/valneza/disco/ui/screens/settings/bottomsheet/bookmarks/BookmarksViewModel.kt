/*
 * Exposes the saved articles as a LiveData list mapped from the repository, and removes one by id.
 */
package ch.valneza.disco.ui.screens.settings.bottomsheet.bookmarks

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import ch.valneza.disco.domain.bookmark.SavedArticlesRepository

class BookmarksViewModel(private val repository: SavedArticlesRepository) {

    val bookmarks: LiveData<List<DiscoBookmarkItem>> = repository.items.map(::mapBookmarks)

    fun removeBookmark(item: DiscoBookmarkItem) = repository.remove(item.id)

    companion object {
        /** Newest first. */
        @JvmStatic
        fun mapBookmarks(items: List<*>): List<DiscoBookmarkItem> =
            items.filterIsInstance<DiscoBookmarkItem>().sortedByDescending { it.timestamp }
    }
}
