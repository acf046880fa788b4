package ch.valneza.unitysdk.data.repository

import ch.valneza.unity.sdk.model.data.UnityArticle
import ch.valneza.unity.sdk.model.domain.FeedItem
import ch.valneza.unity.sdk.model.domain.MenuCategory
import ch.valneza.unitysdk.data.local.UnityPreferenceUtils
import ch.valneza.unitysdk.data.remote.api.UnityContentApi
import ch.valneza.unitysdk.data.remote.firebase.UnityFBConfigValuesProvider

import java.io.IOException

/** The app's content: the menu, feeds and stories from the content API at the URLs remote config gives. */
class UnityRepository(
    private val api: UnityContentApi,
    private val configValuesProvider: UnityFBConfigValuesProvider,
    private val preferenceUtils: UnityPreferenceUtils
) {
    /** The category URL of the tenant, followed by the category's id. */
    fun getCategoryFeedUrl(categoryId: String): String? =
        configValuesProvider.getArticlesCategoriesUrl(preferenceUtils.tenantId.toString())?.let { "${it.trimEnd('/')}/$categoryId" }

    suspend fun getCategoryFeed(url: String): List<FeedItem> = api.getFeed(url)

    suspend fun getMenu(): Map<String, List<MenuCategory>> =
        api.getMenu(configValuesProvider.getMenuFeedUrl(preferenceUtils.tenantId.toString()) ?: throw IOException("no menu endpoint"))

    suspend fun getStory(url: String): UnityArticle = api.getStory(url)
}
