/*
 * Fills the container template's keys in one chain: the briefing class, the caption title, and the
 * nested elements' HTML returned by the callback.
 */
package ch.valneza.unitystory.domain.elements.builders.disco

import android.content.Context
import androidx.annotation.WorkerThread
import ch.valneza.unitystory.domain.model.DomainArticleElement
import ch.valneza.unitystory.misc.extensions.replaceKey
import ch.valneza.unitystory.misc.util.DiscoTemplateBasedHtmlBuilder
import javax.inject.Inject

/** A titled box around nested elements (the infobox's content), built with the story's builders. */
class DiscoContainerBuilder @Inject constructor(ctx: Context) : DiscoTemplateBasedHtmlBuilder(ctx) {

    override fun getType() = "container"

    /**
     * The template is always "container", whatever the element's own type; isNewsBriefing false or
     * null leaves the class key empty, and a null infoboxContent passes an empty list to the
     * callback.
     */
    @WorkerThread
    override fun build(
        element: DomainArticleElement,
        positionInParent: Int,
        elementsCallback: (List<DomainArticleElement>) -> String
    ): String? = loadArticleElementTemplate(getType())
        .replaceKey("news-briefing", if (element.isNewsBriefing == true) "news-briefing" else "")
        .replaceKey("title", element.captionTitle)
        .replaceKey("content", elementsCallback(element.infoboxContent.orEmpty()))
}
