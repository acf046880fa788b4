package ch.valneza.unity.sdk.model.data.firebase

/**
 * One environment's entry of the "apiEndpoints" JSON; `default` is the content API's base URL.
 */
data class ApiEndpoints(
    val default: String? = null,
    val search: String? = null,
    val mostPopularUpload: String? = null,
    val teadsConfigAndroid: String? = null,
    val mediaUpload: String? = null,
    val newsUpload: String? = null,
    val embed: String? = null,
    val bookmarks: String? = null,
    val articlesBackstage: String? = null,
    val articlesBackstageMany: String? = null,
    val poll: String? = null,
    val pollVote: String? = null,
    val albumThemes: String? = null,
    val commentHistory: String? = null,
    val persistAnalytics: String? = null,
    val rating: String? = null,
    val commentValidate: CommentValidateConfig? = null
)
