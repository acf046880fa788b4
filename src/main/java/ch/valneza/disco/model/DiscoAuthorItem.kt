/*
 * An author row built from a feed element, whose shown fields default to that element's values
 * when the row is created.
 */
package ch.valneza.disco.model

import ch.valneza.unity.sdk.model.domain.FeedItem

data class DiscoAuthorItem(
    val linkedElement: FeedItem,
    val imageUrl: String? = linkedElement.imageUrl,
    val imageColor: String? = linkedElement.imageColor,
    val focusPoint: String? = linkedElement.focusPoint,
    val description: String? = linkedElement.lead
) : DiscoFeedItem() {
    /**
     * Rows with the same element id count as the same row.
     */
    override val feedItemId: String
        get() = linkedElement.id
}
