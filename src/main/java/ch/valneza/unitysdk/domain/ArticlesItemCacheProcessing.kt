/*
 * Keeps article details in an in-memory storage and a DAO, mirroring most saves and deletes into
 * both. cacheArticleDetailItems runs inside a DAO transaction: it prunes expired or superseded
 * entries, then stamps and stores the new details. getArticleDetail reads memory before the DAO
 * and applies the same category timeout used for pruning, deleting a stale entry on read.
 */
package ch.valneza.unitysdk.domain

import ch.valneza.unity.sdk.model.data.ArticleItem
import ch.valneza.unitysdk.data.local.db.dao.ArticleDetailDao
import ch.valneza.unitysdk.data.local.db.model.ArticleDetail
import ch.valneza.unitysdk.data.repository.InMemoryArticleDetailsStorage
import timber.log.Timber
import java.util.Date

class ArticlesItemCacheProcessing(
    private val articleDetailDao: ArticleDetailDao,
    private val inMemoryArticleDetailsStorage: InMemoryArticleDetailsStorage,
) {

    /**
     * Each helper deletes from the in-memory storage first and then from the DAO, so both stores
     * drop the same entries.
     */
    private suspend fun deleteArticleById(id: String) {
        inMemoryArticleDetailsStorage.deleteArticleById(id)
        articleDetailDao.deleteArticle(id)
    }

    private suspend fun deleteArticlesByIds(categoryId: String, idList: List<String>) {
        inMemoryArticleDetailsStorage.deleteArticlesByIds(categoryId, idList)
        articleDetailDao.deleteArticlesByIds(categoryId, idList)
    }

    private fun deleteArticlesOlderThan(timestamp: Long) {
        inMemoryArticleDetailsStorage.deleteArticlesOlderThan(timestamp)
        articleDetailDao.deleteArticlesOlderThan(timestamp)
    }

    private fun deleteArticlesOlderThanForCategory(timestamp: Long, categoryId: String) {
        inMemoryArticleDetailsStorage.deleteArticlesOlderThanForCategory(timestamp, categoryId)
        articleDetailDao.deleteArticlesOlderThanForCategory(timestamp, categoryId)
    }

    suspend fun cacheArticleDetailItems(
        detailsWithFullContent: List<ArticleDetail>?,
        categoryId: String?,
        categoryArticles: List<ArticleItem>?,
    ) {
        articleDetailDao.executeInTransaction {
            // The cutoff is computed once, so both deletion steps below use the same moment.
            val expirationTimestamp =
                Date().time - ArticleDetailDao.ARTICLE_CATEGORY_EXPIRATION_CACHE_TIMEOUT
            // Category cleanup needs both values; without them only the global expiry steps below
            // run.
            if (categoryId != null && categoryArticles != null) {
                Timber.d("[acp] delete articles which were loaded earlier for that category but expired")
                deleteArticlesOlderThanForCategory(expirationTimestamp, categoryId)

                Timber.d("[acp] delete old artilces for category $categoryId")
                // Articles listed for the category are removed so their fresh details replace
                // them; empty ids are skipped, e.g. ids ["a", "", "b"] delete only "a" and "b".
                deleteArticlesByIds(categoryId, categoryArticles.filter { it.id.isNotEmpty() }
                    .map { it.id })
            }

            Timber.d("[acp] delete old articles for category $expirationTimestamp")
            //delete cached article details which are expired
            deleteArticlesOlderThan(expirationTimestamp)
            //delete cached article details older than the oldest allowed age for any category
            articleDetailDao.deleteArticlesOlderThanForAnyCategory(
                Date().time - ArticleDetailDao.OLDEST_ARTICLES_EXPIRATION_TIME
            )
            // Every saved detail gets the current time and the given category id, which may be
            // null, before the whole list goes to the DAO in one insert.
            detailsWithFullContent?.let { details ->
                details.forEach { article ->
                    article.timestamp = Date().time
                    article.categoryId = categoryId
                    inMemoryArticleDetailsStorage.saveItem(article)
                }
                articleDetailDao.insert(details)
            }
        }

    }

    suspend fun clearArticleDetails() {
        inMemoryArticleDetailsStorage.deleteArticles()
        articleDetailDao.deleteArticles()
    }

    suspend fun deleteArticleDetail(articleId: String) {
        deleteArticleById(articleId)
    }

    /** The article's kept detail, from the in-memory storage first, then the DAO; an expired one is deleted. */
    suspend fun getArticleDetail(articleId: String): ArticleDetail? {
        val detail = inMemoryArticleDetailsStorage.getItem(articleId) ?: articleDetailDao.getArticle(articleId) ?: return null
        // The timestamp counts as fresh up to and including the cutoff: with timestamp 1000, now
        // 1500 and a timeout of 600, 1000 >= 900 keeps it.
        if (detail.timestamp >= Date().time - ArticleDetailDao.ARTICLE_CATEGORY_EXPIRATION_CACHE_TIMEOUT) return detail
        deleteArticleDetail(articleId)
        return null
    }
}
