/*
 * A web-embed row that takes its id from its link; without a link the id is null.
 */
package ch.valneza.disco.model

import ch.valneza.unity.sdk.model.domain.ExternalLinkTeaser

/**
 * An embedded web page row. loadTime tells one load of the feed from the next.
 */
data class DiscoEmbedTeaser(
    val linkedElement: ExternalLinkTeaser?,
    val title: String? = null,
    val description: String? = null,
    val ctaButtonText: String? = null,
    val isTopSeparatorVisible: Boolean = false,
    val loadTime: Long = System.currentTimeMillis()
) : DiscoFeedItem() {
    /**
     * loadTime takes the creation time and is part of equals, so rows from two loads differ even
     * when their content is equal.
     */
    override val feedItemId: String?
        get() = linkedElement?.id
}
