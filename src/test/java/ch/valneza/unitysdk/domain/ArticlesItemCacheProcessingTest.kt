package ch.valneza.unitysdk.domain

import ch.valneza.disco.DiscoApplication
import ch.valneza.unity.sdk.model.data.ArticleItem
import ch.valneza.unitysdk.data.local.db.dao.ArticleDetailDao
import ch.valneza.unitysdk.data.local.db.model.ArticleDetail
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArticlesItemCacheProcessingTest {
    @Test
    fun expiryPerCategoryAndReplacement() = runBlocking {
        val app = DiscoApplication.applicationComponent.context()
        val cache = DiscoApplication.applicationComponent.articlesItemCacheProcessing()
        val dao = ArticleDetailDao(app)
        val now = System.currentTimeMillis()
        val expired = now - ArticleDetailDao.ARTICLE_CATEGORY_EXPIRATION_CACHE_TIMEOUT - 1000
        dao.insert(
            listOf(
                ArticleDetail("a", "old a", "c1", now),
                ArticleDetail("x", "x", "c1", expired),
                ArticleDetail("y", "y", "c2", expired),
                ArticleDetail("z", "z", null, expired),
                ArticleDetail("w", "w", "c2", now - ArticleDetailDao.OLDEST_ARTICLES_EXPIRATION_TIME - 1000)
            )
        )
        cache.cacheArticleDetailItems(listOf(ArticleDetail("a", "new a")), "c1", listOf(ArticleItem("a"), ArticleItem("")))
        val rows = dao.openHelper.readableDatabase.query("SELECT id, content, category_id FROM article_detail ORDER BY id").use {
            generateSequence { if (it.moveToNext()) "${it.getString(0)} ${it.getString(1)} ${it.getString(2)}" else null }.toList()
        }
        dao.openHelper.close()
        assertEquals(listOf("a new a c1", "y y c2"), rows)
    }
}
