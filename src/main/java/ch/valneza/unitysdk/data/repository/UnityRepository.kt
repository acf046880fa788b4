/*
 * Loads menus, feeds and stories through UnityContentApi, taking URLs from remote config and the
 * tenant id from preferences. For offline reading, cacheCategoryStories fetches each article of a
 * feed, writes the story as JSON with one Moshi adapter, and hands the results to
 * ArticlesItemCacheProcessing. getCachedStory reads them back with the same adapter, so the format
 * always matches.
 */
package ch.valneza.unitysdk.data.repository

import ch.valneza.unity.sdk.model.data.ArticleItem
import ch.valneza.unity.sdk.model.data.UnityArticle
import ch.valneza.unity.sdk.model.domain.FeedItem
import ch.valneza.unity.sdk.model.domain.MenuCategory
import ch.valneza.unitysdk.data.local.UnityPreferenceUtils
import ch.valneza.unitysdk.data.local.db.model.ArticleDetail
import ch.valneza.unitysdk.data.remote.api.UnityContentApi
import ch.valneza.unitysdk.data.remote.firebase.UnityFBConfigValuesProvider
import ch.valneza.unitysdk.domain.ArticlesItemCacheProcessing
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.CancellationException

import java.io.IOException

/**
 * The app's content: the menu, feeds and stories from the content API at the URLs remote config gives;
 * stories kept for offline reading as their JSON in the article-detail cache.
 */
class UnityRepository(
    private val api: UnityContentApi,
    private val configValuesProvider: UnityFBConfigValuesProvider,
    private val preferenceUtils: UnityPreferenceUtils,
    private val articlesCache: ArticlesItemCacheProcessing
) {
    private val storyAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(UnityArticle::class.java)

    /** The category URL of the tenant, followed by the category's id. */
    fun getCategoryFeedUrl(categoryId: String): String? =
        configValuesProvider.getArticlesCategoriesUrl(preferenceUtils.tenantId.toString())?.let { "${it.trimEnd('/')}/$categoryId" }

    suspend fun getCategoryFeed(url: String): List<FeedItem> = api.getFeed(url)

    /**
     * A missing menu URL fails with an IOException instead of making a request.
     */
    suspend fun getMenu(): Map<String, List<MenuCategory>> =
        api.getMenu(configValuesProvider.getMenuFeedUrl(preferenceUtils.tenantId.toString()) ?: throw IOException("no menu endpoint"))

    suspend fun getStory(url: String): UnityArticle = api.getStory(url)

    /**
     * Keeps the stories of the feed's articles for offline reading under the category; a story that
     * fails to load is left out. Stopped with its screen, it keeps nothing.
     */
    suspend fun cacheCategoryStories(categoryId: String, feed: List<FeedItem>) {
        // Flattens nested items depth first: A with children B and C, where C holds D, gives A, B,
        // C, D.
        fun articles(items: List<FeedItem>): List<FeedItem> = items.flatMap { listOf(it) + articles(it.items.orEmpty()) }
        // Only "article" items are kept, one each as far as ArticleItem's equals tells them apart.
        val articles = articles(feed).filter { it.type == "article" }.map { ArticleItem(it.id) }.distinct()
        val details = articles.mapNotNull { article ->
            try {
                // Stories load one by one, and an article with no story URL is skipped.
                ArticleDetail(article.id, storyAdapter.toJson(getStory(configValuesProvider.getStoryURLById(article.id) ?: return@mapNotNull null)))
            } catch (e: Exception) {
                // Cancellation is rethrown, so a stopped load ends here before anything is cached.
                if (e is CancellationException) throw e
                null
            }
        }
        // The whole article list goes along with the details: five articles with four loaded
        // stories give four details and five items.
        articlesCache.cacheArticleDetailItems(details, categoryId, articles)
    }

    /** The story kept for offline reading, or null when none is kept or it expired. */
    suspend fun getCachedStory(storyId: String): UnityArticle? = articlesCache.getArticleDetail(storyId)?.content?.let(storyAdapter::fromJson)
}
