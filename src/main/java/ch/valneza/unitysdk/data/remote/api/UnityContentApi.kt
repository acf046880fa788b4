/*
 * Retrofit interface for the content API's feeds, menu and stories; each call is a plain GET that
 * takes its full URL.
 */
package ch.valneza.unitysdk.data.remote.api

import ch.valneza.unity.sdk.model.data.UnityArticle
import ch.valneza.unity.sdk.model.domain.FeedItem
import ch.valneza.unity.sdk.model.domain.MenuCategory
import retrofit2.http.GET
import retrofit2.http.Url

/** The content API. Its URLs come whole from remote config, so each call takes its URL. */
interface UnityContentApi {
    @GET
    suspend fun getFeed(@Url url: String): List<FeedItem>

    /** The menu's groups ("sitemap", "links") by their keys. */
    @GET
    suspend fun getMenu(@Url url: String): Map<String, List<MenuCategory>>

    @GET
    suspend fun getStory(@Url url: String): UnityArticle
}
