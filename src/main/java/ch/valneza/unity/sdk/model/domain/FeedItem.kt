package ch.valneza.unity.sdk.model.domain

/**
 * One element of a category's feed as the content API sends it. type tells what the element is
 * ("article", "storyBundle", "section", "ad", "nativeAd", "embed", "author", "newsletter",
 * "readMore", "newsBriefing", "newstickerButton"); sections carry their elements in items. cellType
 * is filled from the remote-config layout mapping of layout.
 */
data class FeedItem(
    val id: String = "",
    val type: String? = null,
    val subType: String? = null,
    val layout: String? = null,
    var cellType: String? = null,
    val customTypeIdentifier: String? = null,
    val categoryId: String? = null,
    val title: String? = null,
    val keyword: String? = null,
    val lead: String? = null,
    val url: String? = null,
    val imageUrl: String? = null,
    val imageColor: String? = null,
    val focusPoint: String? = null,
    val publishedAt: Long? = null,
    val readingTime: Int? = null,
    val commentsCount: Int? = null,
    val isPremium: Boolean = false,
    val isOpinion: Boolean = false,
    val isFocus: Boolean = false,
    val isInfinity: Boolean = false,
    val hasVideo: Boolean = false,
    val isAboveLine: Boolean = false,
    val embedUrl: String? = null,
    val webTemplate: String? = null,
    val ctaButtonText: String? = null,
    val twitterHash: String? = null,
    val textColor: String? = null,
    val backgroundColor: String? = null,
    val adUnit: String? = null,
    val lastAdsCallTime: Long? = null,
    val items: List<FeedItem>? = null
)
