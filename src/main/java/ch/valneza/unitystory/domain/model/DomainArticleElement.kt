/*
 * Holds every field any builder may read; each element type fills only its own, and the rest stay
 * null, false or zero. Being Serializable, elements can travel in a Bundle, as the fullscreen
 * slideshow's arguments do.
 */
package ch.valneza.unitystory.domain.model

import ch.valneza.unity.sdk.model.data.firebase.ThemeSettings
import java.io.Serializable

/**
 * One element of a story as the builders read it. The header element carries the title in quote
 * and the lead in url; embeds carry url, embedCode and provider.
 */
data class DomainArticleElement(
    val type: String? = null,
    val htmlText: String? = null,
    val quote: String? = null,
    val url: String? = null,
    val author: String? = null,
    val authorsCount: Int = 0,
    val imagesHtml: String? = null,
    val date: String? = null,
    val updateDate: String? = null,
    val isUpdateIndicatorVisible: Boolean = false,
    val isLive: Boolean? = null,
    val isPremium: Boolean? = null,
    val isCommentary: Boolean = false,
    val isOpinion: Boolean = false,
    val isNewsBriefing: Boolean? = null,
    val storyBriefingThemeSettings: ThemeSettings? = null,
    val infoboxContent: List<DomainArticleElement>? = null,
    val embedCode: String? = null,
    val provider: String? = null,
    val options: Options? = null,
    val captionTitle: String? = null,
    val credit: String? = null,
    val caption: String? = null
) : Serializable {
    /**
     * Java serialization of an element needs every non-null field to be Serializable, so Options
     * is too.
     */
    data class Options(val fallBackHeight: Int? = null) : Serializable
}
