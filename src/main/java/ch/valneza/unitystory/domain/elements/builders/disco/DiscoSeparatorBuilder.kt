/*
 * Emits a fixed empty separator div, adding the news-briefing class when isNewsBriefing is true,
 * without loading any template or reading other element fields.
 */
package ch.valneza.unitystory.domain.elements.builders.disco

import android.content.Context
import androidx.annotation.WorkerThread
import ch.valneza.unitystory.domain.model.DomainArticleElement
import ch.valneza.unitystory.misc.util.DiscoTemplateBasedHtmlBuilder
import javax.inject.Inject

class DiscoSeparatorBuilder @Inject constructor(val ctx: Context) :
    DiscoTemplateBasedHtmlBuilder(ctx) {

    override fun getType() =
        "separator"

    @WorkerThread
    override fun build(
        element: DomainArticleElement,
        positionInParent: Int,
        elementsCallback: (List<DomainArticleElement>) -> String
    ): String? {
        // A null isNewsBriefing is treated as false, which leaves only the separator class.
        return """<div class="separator ${if (element.isNewsBriefing == true) "news-briefing" else ""}"></div>"""
    }
}
