/*
 * An article teaser row whose fields default to the feed element's values at creation, so callers
 * pass only what differs. leadVisible starts from the element's own lead, not from the lead passed
 * in: a blank lead argument over an element whose lead is "x" still gives true. The articleType
 * field comes from ArticleType.fromType on the element's type.
 */
package ch.valneza.disco.model

import ch.valneza.unity.sdk.model.domain.FeedItem

/**
 * An article teaser as shown in a row; texts are ready to show. leadVisible and isBookmarked may
 * change while the row is shown.
 */
data class UIArticleTeaserModel(
    val linkedElement: FeedItem,
    val title: String? = linkedElement.title,
    val keyword: String? = linkedElement.keyword,
    val lead: String? = linkedElement.lead,
    val imageUrl: String? = linkedElement.imageUrl,
    val imageColor: String? = linkedElement.imageColor,
    val focusPoint: String? = linkedElement.focusPoint,
    val cellType: String? = linkedElement.cellType,
    val articleType: ArticleType = ArticleType.fromType(linkedElement.type),
    val isFocus: Boolean = linkedElement.isFocus,
    val isOpinion: Boolean = linkedElement.isOpinion,
    val isInfinity: Boolean = linkedElement.isInfinity,
    val isPremium: Boolean = linkedElement.isPremium,
    val hasVideo: Boolean = linkedElement.hasVideo,
    val embedUrl: String? = linkedElement.embedUrl,
    val timeText: String? = null,
    val readingTimeText: String? = null,
    val commentsCount: Int? = linkedElement.commentsCount,
    val position: Int = 0,
    var leadVisible: Boolean = !linkedElement.lead.isNullOrEmpty(),
    var isBookmarked: Boolean = false
) : DiscoFeedItem() {
    /**
     * Only the exact cell type "big" counts; null or "Big" give false.
     */
    val isBigItem: Boolean
        get() = cellType == "big"

    /**
     * The row is known across reloads by the element's id.
     */
    override val feedItemId: String
        get() = linkedElement.id
}
