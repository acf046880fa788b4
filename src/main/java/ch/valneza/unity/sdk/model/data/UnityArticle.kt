package ch.valneza.unity.sdk.model.data

import ch.valneza.unity.sdk.model.data.firebase.ThemeSettings
import ch.valneza.unity.sdk.model.domain.FeedItem
import ch.valneza.unitystory.domain.model.DomainArticleElement
import java.io.Serializable

/**
 * A story as the content API sends it: the header fields, its elements, its slideshow's pictures
 * (url, caption, credit), related articles and a newsletter to sign up for. url is the story's address on the website.
 */
data class UnityArticle(
    val id: String = "",
    val title: String? = null,
    val lead: String? = null,
    val overline: String? = null,
    val url: String? = null,
    val authors: List<String>? = null,
    val date: String? = null,
    val updateDate: String? = null,
    val isLive: Boolean = false,
    val isPremium: Boolean = false,
    val isOpinion: Boolean = false,
    val isCommentary: Boolean = false,
    val isNewsBriefing: Boolean = false,
    val themeSettings: ThemeSettings? = null,
    val commentsCount: Int? = null,
    val elements: List<DomainArticleElement>? = null,
    val slideshow: List<DomainArticleElement>? = null,
    val relatedArticles: List<FeedItem>? = null,
    val newsletter: FeedItem? = null
) : Serializable
