/*
 * A section header row, known by its section's id.
 */
package ch.valneza.disco.model

import ch.valneza.unity.sdk.model.domain.FeedItem

/**
 * A section header row. articleTeaser is the section element when it has a title to show.
 */
data class UISectionItem(val sectionModel: SectionModel, val isAboveLine: Boolean = false) : DiscoFeedItem() {
    override val feedItemId: String?
        get() = sectionModel.id

    /**
     * title and categoryId default to the teaser's values; without a teaser both are null unless
     * they are passed in.
     */
    data class SectionModel(
        val id: String?,
        val articleTeaser: FeedItem?,
        val customTypeIdentifier: String? = null,
        val title: String? = articleTeaser?.title,
        val categoryId: String? = articleTeaser?.categoryId
    )
}
