/*
 * Renders an article header element into HTML by filling placeholder keys in a template chosen for
 * the element. build chains one replaceKey per key: CSS class suffixes for premium, commentary and
 * news briefing, an optional title-header span, inline news-briefing colour and background styles,
 * title and lead text, author avatars and names, and a time block. getTimeElement builds that time
 * block by joining one to two smaller templates.
 */
package ch.valneza.unitystory.domain.elements.builders.disco

import android.content.Context
import androidx.annotation.WorkerThread
import ch.valneza.unity.domain.misc.extensions.getUnityString
import ch.valneza.unitystory.domain.model.DomainArticleElement
import ch.valneza.unitystory.misc.extensions.replaceKey
import ch.valneza.unitystory.misc.util.DiscoTemplateBasedHtmlBuilder
import javax.inject.Inject

class DiscoHeaderBuilder @Inject constructor(val ctx: Context) :
    DiscoTemplateBasedHtmlBuilder(ctx) {

    override fun getType() = "header"

    /**
     * Yields a style attribute only for news-briefing elements whose theme has a background
     * colour, so backgroundColor "ff0000" gives background: #ff0000; any other case yields an
     * empty string, which leaves no attribute in the template.
     */
    private fun getNewsBriefingBackgroundStyle(element: DomainArticleElement) =
        if (element.isNewsBriefing == true && element.storyBriefingThemeSettings?.backgroundColor != null) """
                style="
                    background: #${element.storyBriefingThemeSettings.backgroundColor};
                "
            """.trimIndent()
        else ""

    /**
     * Same rule as the background style, but for text colour; its result is used both inside the
     * title-header span and for the template's own colour-style key.
     */
    private fun getNewsBriefingColorStyle(element: DomainArticleElement) =
        if (element.isNewsBriefing == true && element.storyBriefingThemeSettings?.textColor != null) """
                style="
                    color: #${element.storyBriefingThemeSettings.textColor};
                "
            """.trimIndent()
        else ""

    /**
     * A live element gets the localised UpdateLater notice followed by the published time, and its
     * updateDate is ignored. A non-live element gets only the published time when updateDate is
     * null or empty. Otherwise it also gets an updated-time block, whose indicator is hidden with
     * display:none unless isUpdateIndicatorVisible is true.
     */
    private fun getTimeElement(element: DomainArticleElement): String {
        return if (element.isLive == true) {
            loadArticleElementTemplate("update-follows")
                .replaceKey("update_follows", ctx.getUnityString("UpdateLater")) +
                    loadArticleElementTemplate("time-published")
                        .replaceKey("date", element.date)
        } else {
            if (element.updateDate.isNullOrEmpty()) loadArticleElementTemplate(
                "time-published"
            ).replaceKey("date", element.date)
            else loadArticleElementTemplate("time-published")
                .replaceKey("date", element.date) +
                    loadArticleElementTemplate("time-updated")
                        .replaceKey("updated_at", element.updateDate)
                        .replaceKey(
                            "indicator_visibility",
                            if (element.isUpdateIndicatorVisible) "" else "display:none;"
                        )
        }
    }

    @WorkerThread
    override fun build(
        element: DomainArticleElement,
        positionInParent: Int,
        elementsCallback: (List<DomainArticleElement>) -> String
    ): String? {
        // A null isPremium or isNewsBriefing counts as false. Avatars are hidden with display none
        // when imagesHtml is empty. The multiple class appears only when authorsCount exceeds one,
        // so 2 gives "multiple" and 1 gives "". The author block shows for opinion pieces even
        // when the author is empty.
        return loadArticleElementTemplate(element)
            .replaceKey("premium", if (element.isPremium == true) "-premium" else "")
            .replaceKey("commentary", if (element.isCommentary || element.isOpinion) "-commentary" else "")
            .replaceKey(
                "header-additional-class",
                if (element.isNewsBriefing == true) "news-briefing" else ""
            )
            .replaceKey(
                "titleheader", if (element.htmlText.isNullOrEmpty()) "" else
                    "<span class=\"titleheader\" ${getNewsBriefingColorStyle(element)}>" + element.htmlText + "</span>"
            )
            .replaceKey("news-briefing-text-color-style", getNewsBriefingColorStyle(element))
            .replaceKey("news-briefing-background-style", getNewsBriefingBackgroundStyle(element))
            .replaceKey("title", element.quote)
            .replaceKey("lead", element.url)
            .replaceKey(
                "avatarsDisplay",
                if (element.imagesHtml.isNullOrEmpty()) "none" else "inline-flex"
            )
            .replaceKey(
                "avatars",
                if (element.imagesHtml.isNullOrEmpty()) "" else element.imagesHtml
            )
            .replaceKey(
                "multiple-authors",
                if (element.authorsCount > 1) "multiple" else ""
            )
            .replaceKey(
                "authorsDisplay",
                if (element.author.isNullOrEmpty().not() || element.isOpinion) "inline" else "none"
            )
            .replaceKey("names", element.author)
            .replaceKey("time", getTimeElement(element))
    }
}
