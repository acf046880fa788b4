/*
 * Runs article searches over HTTP with OkHttp and Gson, feeding SearchArticlesDataSource through
 * listing so that results arrive page by page.
 */
package ch.valneza.unitysdk.data.repository.search

import ch.valneza.unitysdk.data.remote.firebase.UnityFBConfigValuesProvider

import com.google.gson.Gson

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

import java.io.IOException
import java.util.concurrent.Executors

/**
 * Article search on the content API's search endpoint (remote config "apiEndpoints" search):
 * GET {search}?q=…&page=…&pageSize=… answers a SearchArticlesPage.
 */
class SearchArticlesRepository(
    private val okHttpClient: OkHttpClient,
    private val configValues: UnityFBConfigValuesProvider
) {
    private val gson = Gson()
    /**
     * Two threads shared by every search from this repository, for fetches and retries alike.
     */
    private val executor = Executors.newFixedThreadPool(2)

    fun search(query: String, pageSize: Int = PAGE_SIZE): SearchListing =
        SearchArticlesDataSource.listing(query, pageSize, ::fetch, executor)

    private fun fetch(query: String, page: Int, pageSize: Int): SearchArticlesPage {
        // With no endpoint this fails with IOException. addQueryParameter encodes the query, so "a
        // b" is sent as "a%20b".
        val url = (configValues.articlesSearchUrl ?: throw IOException("no search endpoint")).toHttpUrl().newBuilder()
            .addQueryParameter("q", query)
            .addQueryParameter("page", page.toString())
            .addQueryParameter("pageSize", pageSize.toString())
            .build()
        // A blocking call that runs on the executor; use closes the response.
        okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            return gson.fromJson(response.body!!.charStream(), SearchArticlesPage::class.java)
        }
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
