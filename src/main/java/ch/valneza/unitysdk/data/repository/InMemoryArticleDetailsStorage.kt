/*
 * Keeps article details by id in a ConcurrentHashMap, so threads may read and write it at the same
 * time.
 */
package ch.valneza.unitysdk.data.repository

import ch.valneza.unitysdk.data.local.db.model.ArticleDetail
import java.util.concurrent.ConcurrentHashMap

/** The cached article details of this process, by id, deleted by the same rules as the DAO. */
class InMemoryArticleDetailsStorage {
    private val items = ConcurrentHashMap<String, ArticleDetail>()

    fun saveItem(article: ArticleDetail) {
        // A second save of an id replaces the first.
        items[article.id] = article
    }

    fun getItem(id: String): ArticleDetail? = items[id]

    fun deleteArticleById(id: String) {
        items.remove(id)
    }

    fun deleteArticlesByIds(categoryId: String, idList: List<String>) {
        // Removing through the values view removes the entries from the map. Only entries that
        // match both the category and an id are removed.
        items.values.removeAll { it.categoryId == categoryId && it.id in idList }
    }

    fun deleteArticlesOlderThan(timestamp: Long) {
        // Only entries without a category, like the DAO's sweep.
        items.values.removeAll { it.categoryId == null && it.timestamp < timestamp }
    }

    fun deleteArticlesOlderThanForCategory(timestamp: Long, categoryId: String) {
        items.values.removeAll { it.categoryId == categoryId && it.timestamp < timestamp }
    }

    fun deleteArticles() = items.clear()
}
