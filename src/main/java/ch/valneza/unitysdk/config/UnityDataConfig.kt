/*
 * Derives every endpoint the app ships from one content URL by appending paths to it, so the URL
 * must end in '/'. remoteConfigDefaults serializes the same endpoint sets with Gson once for each
 * UnityApiType name, which gives every environment identical defaults.
 */
package ch.valneza.unitysdk.config

import ch.valneza.unity.sdk.model.data.firebase.ApiEndpoints
import ch.valneza.unity.sdk.model.data.firebase.RootURLs
import com.google.gson.Gson

/**
 * The endpoints the app ships, all on one content API URL (ending in '/'): the fallbacks of the
 * remote-config getters, and the remote-config defaults for every environment.
 */
class UnityDataConfig(contentUrl: String) {
    val storyActivityDefaultEndpoint: String = contentUrl

    /**
     * With "base/" this gives search "base/search" and rating "base/rating".
     */
    val defaultApiEndpoints = ApiEndpoints(default = contentUrl, search = "${contentUrl}search", rating = "${contentUrl}rating")

    /**
     * The {tenantID} and {storyID} placeholders stay in the strings as written; share and webView
     * use the bare content URL.
     */
    val defaultRootURLs = RootURLs(
        menus = "${contentUrl}tenants/{tenantID}/menus",
        menu = "${contentUrl}tenants/{tenantID}/menu",
        newestFeed = "${contentUrl}tenants/{tenantID}/newest",
        previewCategory = "${contentUrl}tenants/{tenantID}/preview",
        siteCategory = "${contentUrl}tenants/{tenantID}/categories",
        story = "${contentUrl}tenants/{tenantID}/stories/{storyID}",
        share = contentUrl,
        webView = contentUrl
    )

    /** Pointing the app at another content API: setDefaultsAsync(UnityDataConfig(url).remoteConfigDefaults). */
    val remoteConfigDefaults: Map<String, Any>
        get() = mapOf(
            "apiEndpoints" to Gson().toJson(UnityApiType.values().associate { it.name to defaultApiEndpoints }),
            "rootUrl" to Gson().toJson(UnityApiType.values().associate { it.name to defaultRootURLs })
        )
}
