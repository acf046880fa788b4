/*
 * Stores saved articles in one SQLite table per repository and republishes the whole table after
 * every write: publish reads it back, pushes it into LiveData and then tells every
 * CollapsedSectionsProcessorListener to update. Listeners sit in a CopyOnWriteArraySet, so they
 * can be added or removed while a notification runs and duplicates are ignored.
 */
package ch.valneza.disco.domain.bookmark

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Looper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import ch.valneza.disco.domain.feeds.front.CollapsedSectionsProcessorListener
import ch.valneza.disco.ui.screens.settings.bottomsheet.bookmarks.DiscoBookmarkItem

import java.util.concurrent.CopyOnWriteArraySet

/**
 * Articles kept on the device, newest first: the bookmarks and the reading history, one table each.
 * With a maxCount above 0, the oldest rows beyond it are dropped.
 */
class SavedArticlesRepository(
    private val database: Database,
    private val table: String,
    private val maxCount: () -> Long
) {
    private val listeners = CopyOnWriteArraySet<CollapsedSectionsProcessorListener>()
    private val itemsLiveData = MutableLiveData<List<DiscoBookmarkItem>>()

    /**
     * The first read of items, while nothing was published yet, loads the table and also notifies
     * the listeners.
     */
    val items: LiveData<List<DiscoBookmarkItem>>
        get() = itemsLiveData.also { if (it.value == null) publish() }

    fun addListener(listener: CollapsedSectionsProcessorListener) = listeners.add(listener)

    fun removeListener(listener: CollapsedSectionsProcessorListener) = listeners.remove(listener)

    /**
     * A null projection returns all columns in table order, so indexes 0 to 4 rely on the id,
     * title, url, category, time order of CREATE TABLE; use closes the cursor even if mapping
     * fails.
     */
    fun getAll(): List<DiscoBookmarkItem> =
        database.readableDatabase.query(table, null, null, null, null, null, "$TIME DESC").use { c ->
            generateSequence { if (c.moveToNext()) c else null }.map {
                DiscoBookmarkItem(it.getString(0), it.getString(1), it.getString(2), it.getString(3), it.getLong(4))
            }.toList()
        }

    fun contains(id: String): Boolean = getAll().any { it.id == id }

    /** Adds the article, or moves it to the top with the new time when it is kept already. */
    fun add(item: DiscoBookmarkItem) = addAll(listOf(item))

    /**
     * Rows replace on the primary key id, so the same id twice in one list keeps the last one;
     * each insert is its own statement, with no transaction around them.
     */
    fun addAll(items: List<DiscoBookmarkItem>) {
        val db = database.writableDatabase
        items.forEach {
            db.insertWithOnConflict(table, null, ContentValues().apply {
                put(ID, it.id)
                put(TITLE, it.title)
                put(URL, it.url)
                put(CATEGORY, it.category)
                put(TIME, it.timestamp)
            }, SQLiteDatabase.CONFLICT_REPLACE)
        }
        val max = maxCount()
        if (max > 0) {
            // Keeps the max newest rows by time: with max 2 and times 3, 2 and 1, the row at time
            // 1 is deleted.
            db.execSQL(
                "DELETE FROM $table WHERE $ID NOT IN (SELECT $ID FROM $table ORDER BY $TIME DESC LIMIT ?)",
                arrayOf<Any>(max)
            )
        }
        publish()
    }

    fun remove(id: String) {
        database.writableDatabase.delete(table, "$ID = ?", arrayOf(id))
        publish()
    }

    fun clear() {
        database.writableDatabase.delete(table, null, null)
        publish()
    }

    private fun publish() {
        val all = getAll()
        // setValue is only allowed on the main thread, so writes from other threads use postValue,
        // which delivers later and can merge quick updates into one.
        if (Looper.myLooper() == Looper.getMainLooper()) itemsLiveData.value = all else itemsLiveData.postValue(all)
        listeners.forEach { it.updateElements() }
    }

    class Database(context: Context) : SQLiteOpenHelper(context, "disco_saved_articles.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            // Both tables are created in one file, so a repository must be built with BOOKMARKS or
            // READING_HISTORY as its table.
            listOf(BOOKMARKS, READING_HISTORY).forEach {
                db.execSQL("CREATE TABLE $it ($ID TEXT PRIMARY KEY, $TITLE TEXT, $URL TEXT, $CATEGORY TEXT, $TIME INTEGER)")
            }
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
    }

    companion object {
        const val BOOKMARKS = "bookmarks"
        const val READING_HISTORY = "reading_history"
        private const val ID = "id"
        private const val TITLE = "title"
        private const val URL = "url"
        private const val CATEGORY = "category"
        private const val TIME = "time"
    }
}
