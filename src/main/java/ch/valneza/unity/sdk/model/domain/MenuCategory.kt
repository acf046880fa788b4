package ch.valneza.unity.sdk.model.domain

/** An entry of the content API's menu: a category with its feed, or a link (url). */
data class MenuCategory(
    val id: String,
    val title: String? = null,
    val feedUrl: String? = null,
    val url: String? = null,
    val color: String? = null,
    val subCategories: List<MenuCategory> = emptyList(),
    val menuAvailableFor: Map<String, Boolean>? = null
)
