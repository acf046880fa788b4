/*
 * Renders a story to one HTML string. A header element built from the article's fields comes
 * first, the article's elements follow, and each element goes to the builder registered for its
 * type. Builders may render nested elements through the build function passed to them.
 */
package ch.valneza.unitystory.domain.elements

import androidx.annotation.WorkerThread
import ch.valneza.unity.sdk.model.data.UnityArticle
import ch.valneza.unitystory.domain.elements.builders.disco.DiscoHeaderBuilder
import ch.valneza.unitystory.domain.elements.builders.disco.DiscoInfoboxElementBuilder
import ch.valneza.unitystory.domain.elements.builders.disco.DiscoSeparatorBuilder
import ch.valneza.unitystory.domain.elements.builders.disco.DiscoStoryEmbedBuilder
import ch.valneza.unitystory.domain.model.DomainArticleElement
import ch.valneza.unitystory.misc.extensions.replaceKey
import javax.inject.Inject

/**
 * Builds a story's page: a header element made from the article, then its elements, each by the
 * builder of its type (elements without a builder, or that the builder finds invalid, are left
 * out), inside the "story" page template.
 */
class StoryAssembler @Inject constructor(
    private val headerBuilder: DiscoHeaderBuilder,
    infoboxBuilder: DiscoInfoboxElementBuilder,
    separatorBuilder: DiscoSeparatorBuilder,
    embedBuilder: DiscoStoryEmbedBuilder
) {
    /**
     * Builders keyed by their type; associateBy keeps the last one when two share a type.
     */
    private val builders = listOf(headerBuilder, infoboxBuilder, separatorBuilder, embedBuilder).associateBy { it.getType() }

    @WorkerThread
    fun assemble(article: UnityArticle, bodyClass: String, withBody: Boolean = true): String {
        // Positions are indexes in the given list, counted before filtering: in [header, unknown,
        // infobox] the infobox is at 2.
        fun build(elements: List<DomainArticleElement>): String = elements.mapIndexedNotNull { position, element ->
            builders[element.type]?.takeIf { it.isElementValid(element, article) }?.build(element, position, ::build)
        }.joinToString("\n")
        // The header always comes first, at position 0, with or without the body.
        val elements = listOf(header(article)) + if (withBody) article.elements.orEmpty() else emptyList()
        // The paywall slot is empty when the body is shown.
        return headerBuilder.loadArticleElementTemplate("story")
            .replaceKey("body-class", bodyClass)
            .replaceKey("content", build(elements))
            .replaceKey("paywall", if (withBody) "" else headerBuilder.loadArticleElementTemplate("paywall"))
    }

    /**
     * Article fields go into the element's generic slots: overline in htmlText, title in quote,
     * lead in url. Authors ["A", "B"] give "A, B" and a count of 2.
     */
    private fun header(article: UnityArticle) = DomainArticleElement(
        type = headerBuilder.getType(),
        htmlText = article.overline,
        quote = article.title,
        url = article.lead,
        author = article.authors?.joinToString(", "),
        authorsCount = article.authors?.size ?: 0,
        date = article.date,
        updateDate = article.updateDate,
        isUpdateIndicatorVisible = !article.updateDate.isNullOrEmpty(),
        isLive = article.isLive,
        isPremium = article.isPremium,
        isCommentary = article.isCommentary,
        isOpinion = article.isOpinion,
        isNewsBriefing = article.isNewsBriefing,
        storyBriefingThemeSettings = article.themeSettings
    )
}
