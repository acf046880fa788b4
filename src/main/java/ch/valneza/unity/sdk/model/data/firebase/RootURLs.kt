package ch.valneza.unity.sdk.model.data.firebase

/**
 * One environment's entry of the "rootUrl" JSON; feed templates hold `{tenantID}`, the story
 * template also `{storyID}`.
 */
data class RootURLs(
    val menus: String? = null,
    val menu: String? = null,
    val newestFeed: String? = null,
    val previewCategory: String? = null,
    val siteCategory: String? = null,
    val story: String? = null,
    val share: String? = null,
    val webView: String? = null
)
