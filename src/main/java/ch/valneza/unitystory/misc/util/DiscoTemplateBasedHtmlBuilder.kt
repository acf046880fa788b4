/*
 * Template loading and key filling shared by the element builders. A subclass names its type and
 * builds HTML by reading a template by name, filling its keys with replaceKey, and sending nested
 * elements back through elementsCallback. isElementValid lets a subclass reject elements.
 */
package ch.valneza.unitystory.misc.util

import android.content.Context
import androidx.annotation.WorkerThread
import ch.valneza.unity.sdk.model.data.UnityArticle
import ch.valneza.unitystory.domain.model.DomainArticleElement
import ch.valneza.unitystory.misc.extensions.replaceKey

/**
 * Base of the story element builders: each turns one element type into HTML from the templates in
 * the assets' story folder (story/<name>.html, keys written as {{key}}).
 */
abstract class DiscoTemplateBasedHtmlBuilder(private val context: Context) {

    /**
     * The type name also picks the default template, story/<type>.html.
     */
    abstract fun getType(): String

    /**
     * Accepts every element unless a subclass overrides it.
     */
    open fun isElementValid(element: DomainArticleElement, article: UnityArticle): Boolean = true

    /** elementsCallback builds nested elements (an infobox's content) with the story's builders. */
    @WorkerThread
    abstract fun build(
        element: DomainArticleElement,
        positionInParent: Int,
        elementsCallback: (List<DomainArticleElement>) -> String
    ): String?

    /** The template named after the element's type, else after the builder's. */
    fun loadArticleElementTemplate(element: DomainArticleElement): String =
        loadArticleElementTemplate(element.type ?: getType())

    /**
     * Reads the asset on the calling thread, and surrounding whitespace is trimmed off. A missing
     * template makes AssetManager.open throw.
     */
    fun loadArticleElementTemplate(name: String): String =
        context.assets.open("story/$name.html").bufferedReader().use { it.readText().trim() }

    /** Fills the "caption" key with the caption block, or with nothing when it has no text. */
    fun buildCustomCaption(
        template: String,
        captionTitle: String?,
        credit: String?,
        caption: String?,
        elementsCallback: (List<DomainArticleElement>) -> String
    ): String {
        // Any one of the three texts is enough: with only a credit, the title and caption keys are
        // filled with nothing.
        val captionHtml = if (captionTitle.isNullOrEmpty() && credit.isNullOrEmpty() && caption.isNullOrEmpty()) ""
        else loadArticleElementTemplate("caption")
            .replaceKey("caption_title", captionTitle)
            .replaceKey("caption", caption)
            .replaceKey("credit", credit)
        // Every {{caption}} in the outer template gets the same block.
        return template.replaceKey("caption", captionHtml)
    }
}
