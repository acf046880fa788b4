/*
 * Stores cached article details in an SQLite table through a SupportSQLiteOpenHelper, with one row
 * per id that a new insert replaces. Rows carry a category id, which may be null, and the time
 * they were saved. The delete methods pick rows by those columns, and executeInTransaction lets a
 * caller group several calls into one commit.
 */
package ch.valneza.unitysdk.data.local.db.dao

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import ch.valneza.unitysdk.data.local.db.model.ArticleDetail

/**
 * The article-detail cache table, one row per article id. Expiry sweeps by category: a category's
 * rows, the rows without a category, or every row.
 */
class ArticleDetailDao(context: Context) {
    /**
     * The database file and table are created on the helper's first use, not here.
     */
    val openHelper: SupportSQLiteOpenHelper = FrameworkSQLiteOpenHelperFactory().create(
        SupportSQLiteOpenHelper.Configuration.builder(context).name(DATABASE_NAME)
            .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                override fun onCreate(db: SupportSQLiteDatabase) = db.execSQL(
                    "CREATE TABLE $TABLE (id TEXT PRIMARY KEY NOT NULL, category_id TEXT, timestamp INTEGER NOT NULL, content TEXT)"
                )

                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
            }).build()
    )

    private val database get() = openHelper.writableDatabase

    /**
     * The block's writes commit only if it returns normally. A throw skips
     * setTransactionSuccessful, so endTransaction rolls all of them back.
     */
    suspend fun executeInTransaction(block: suspend () -> Unit) {
        val db = database
        db.beginTransaction()
        try {
            block()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun insert(details: List<ArticleDetail>) {
        details.forEach {
            // With CONFLICT_REPLACE, saving an id that is already stored replaces the whole row,
            // including its category and timestamp.
            database.insert(TABLE, SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
                put("id", it.id)
                put("category_id", it.categoryId)
                put("timestamp", it.timestamp)
                put("content", it.content)
            })
        }
    }

    fun getArticle(id: String): ArticleDetail? =
        database.query("SELECT id, content, category_id, timestamp FROM $TABLE WHERE id = ?", arrayOf(id)).use {
            // Columns are selected in the order of the ArticleDetail constructor: id, content,
            // category id, timestamp.
            if (it.moveToFirst()) ArticleDetail(it.getString(0), it.getString(1), it.getString(2), it.getLong(3)) else null
        }

    fun deleteArticle(id: String) {
        database.delete(TABLE, "id = ?", arrayOf(id))
    }

    fun deleteArticlesByIds(categoryId: String, idList: List<String>) {
        // One delete per id, and only rows that also carry this category.
        idList.forEach { database.delete(TABLE, "category_id = ? AND id = ?", arrayOf(categoryId, it)) }
    }

    fun deleteArticlesOlderThan(timestamp: Long) {
        // Only rows without a category; rows with a category expire through the category sweeps.
        database.delete(TABLE, "category_id IS NULL AND timestamp < ?", arrayOf(timestamp))
    }

    fun deleteArticlesOlderThanForCategory(timestamp: Long, categoryId: String) {
        database.delete(TABLE, "category_id = ? AND timestamp < ?", arrayOf(categoryId, timestamp))
    }

    fun deleteArticlesOlderThanForAnyCategory(timestamp: Long) {
        // Every row older than the time, with or without a category.
        database.delete(TABLE, "timestamp < ?", arrayOf(timestamp))
    }

    fun deleteArticles() {
        database.delete(TABLE, null, null)
    }

    companion object {
        const val DATABASE_NAME = "article_details.db"
        const val TABLE = "article_detail"
        /**
         * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
         */
        const val ARTICLE_CATEGORY_EXPIRATION_CACHE_TIMEOUT = 24 * 60 * 60 * 1000L
        /**
         * Seven days, 604,800,000 ms.
         */
        const val OLDEST_ARTICLES_EXPIRATION_TIME = 7 * ARTICLE_CATEGORY_EXPIRATION_CACHE_TIMEOUT
    }
}
