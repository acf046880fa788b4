package ch.valneza.unitysdk.data.local.db.model

/** A cached article detail; categoryId is null for details not loaded with a category. */
data class ArticleDetail(
    val id: String,
    val content: String? = null,
    var categoryId: String? = null,
    var timestamp: Long = 0
)
