/*
 * Reads a JSON list from a legacy preferences entry, turns its entries into DiscoBookmarkItem rows
 * and hands them to the bookmarks repository. migrate only schedules work on the executor when the
 * entry exists; loadLegacyBookmarks does the reading, calls back, then deletes the entry.
 */
package ch.valneza.disco.domain.bookmark.legacy

import android.content.Context

import ch.valneza.disco.domain.bookmark.SavedArticlesRepository
import ch.valneza.disco.ui.screens.settings.bottomsheet.bookmarks.DiscoBookmarkItem
import ch.valneza.unitysdk.data.local.db.converter.ObjectToStringConverter

import java.util.concurrent.Executor

/**
 * Moves the bookmarks older versions kept as JSON in the preferences into the bookmarks table,
 * once, off the main thread; the legacy copy is removed after it is read.
 */
class BookmarkMigrationManager(
    context: Context,
    private val repository: SavedArticlesRepository,
    private val converter: ObjectToStringConverter,
    private val executor: Executor
) {
    private val preferences = context.getSharedPreferences(LEGACY_PREFERENCES, Context.MODE_PRIVATE)

    fun migrate() {
        if (!preferences.contains(LEGACY_KEY)) return
        executor.execute(BookmarkLegacyRunnable(0, this, { items: List<DiscoBookmarkItem> -> repository.addAll(items) }))
    }

    private class LegacyBookmark(val id: String?, val title: String?, val url: String?, val category: String?, val timestamp: Long?)

    companion object {
        const val LEGACY_PREFERENCES = "bookmarks"
        const val LEGACY_KEY = "bookmarks"

        @JvmStatic
        fun loadLegacyBookmarks(manager: BookmarkMigrationManager, callback: (List<DiscoBookmarkItem>) -> Unit) {
            val json = manager.preferences.getString(LEGACY_KEY, null)
            val legacy = manager.converter.listFromString(json, LegacyBookmark::class.java).orEmpty()
            callback(legacy.mapNotNull {
                // Entries without id or url are dropped; a missing title becomes the url and a
                // missing timestamp the current time.
                if (it.id == null || it.url == null) null
                else DiscoBookmarkItem(it.id, it.title ?: it.url, it.url, it.category, it.timestamp ?: System.currentTimeMillis())
            })
            // Removed only after the callback returns, so if writing throws the entry stays and
            // the next migrate tries again.
            manager.preferences.edit().remove(LEGACY_KEY).apply()
        }
    }
}
