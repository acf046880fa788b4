package ch.valneza.unity.sdk.model.data

/** An article of a category's list. */
data class ArticleItem(val id: String)
