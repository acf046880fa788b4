/*
 * An article teaser plus an embedded page; the embed is required, while the teaser may be null.
 */
package ch.valneza.disco.model

import ch.valneza.unity.sdk.model.domain.ExternalLinkTeaser

/** An article teaser with a web page embedded below it. */
data class DiscoUIArticleEmbedTeaser(
    val articleElement: UIArticleTeaserModel?,
    val linkedElement: ExternalLinkTeaser
) : DiscoFeedItem() {
    /**
     * Known by the embed's id, not the article's.
     */
    override val feedItemId: String
        get() = linkedElement.id
}
