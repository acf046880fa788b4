/*
 * Renders an infobox by handing the element to DiscoContainerBuilder rather than using a template
 * of its own. isElementValid rejects elements whose infoboxContent is null or empty, so build only
 * runs when there are children to pass on.
 */
package ch.valneza.unitystory.domain.elements.builders.disco

import android.content.Context
import androidx.annotation.WorkerThread
import ch.valneza.unity.sdk.model.data.UnityArticle
import ch.valneza.unitystory.domain.model.DomainArticleElement
import ch.valneza.unitystory.misc.util.DiscoTemplateBasedHtmlBuilder
import javax.inject.Inject

class DiscoInfoboxElementBuilder @Inject constructor(
    ctx: Context,
    val discoContainerBuilder: DiscoContainerBuilder
) :
    DiscoTemplateBasedHtmlBuilder(ctx) {

    override fun getType() = "infobox"

    override fun isElementValid(element: DomainArticleElement, article: UnityArticle): Boolean {
        return element.infoboxContent.isNullOrEmpty().not()
    }

    @WorkerThread
    override fun build(
        element: DomainArticleElement,
        positionInParent: Int,
        elementsCallback: (List<DomainArticleElement>) -> String
    ): String? {
        // Copies the children into a new list, so the element given to the container builder does
        // not share its list with the original.
        val elements = mutableListOf<DomainArticleElement>()
        element.infoboxContent?.let { elements.addAll(it) }
        // Position and callback pass through unchanged, so the container builder sees the same
        // context the infobox was given.
        return discoContainerBuilder.build(element.copy(infoboxContent = elements), positionInParent, elementsCallback)
    }
}
