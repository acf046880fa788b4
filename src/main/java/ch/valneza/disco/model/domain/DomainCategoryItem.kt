package ch.valneza.disco.model.domain

import java.io.Serializable

/**
 * A menu entry: a category with its feed, or a link (url) when it has no feed.
 * menuAvailableFor tells per platform ("app") whether it is shown there.
 */
data class DomainCategoryItem(
    val id: String,
    val title: String? = null,
    val feedUrl: String? = null,
    val url: String? = null,
    val color: String? = null,
    val subCategories: List<DomainCategoryItem> = emptyList(),
    val menuAvailableFor: Map<String, Boolean>? = null
) : Serializable
