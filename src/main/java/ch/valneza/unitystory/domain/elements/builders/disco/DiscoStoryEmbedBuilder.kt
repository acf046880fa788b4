/*
 * Turns embed elements into HTML inside a caption template. build picks the content source in
 * order: the raw embedCode, a direct iframe for YouTube /embed/ URLs, an oEmbed placeholder from
 * OEmbedManager when remote config has an endpoint for the provider, and otherwise handleIframe.
 * Remote config supplies both the oEmbed endpoints and the wrappers for iframes that need one.
 * YouTube and zattoo content goes into the embed-video template, and everything else into the
 * embed template.
 */
package ch.valneza.unitystory.domain.elements.builders.disco

import android.content.Context
import android.net.Uri
import androidx.annotation.WorkerThread
import ch.valneza.unity.sdk.model.data.UnityArticle
import ch.valneza.unity.ui.misc.extensions.checkNull
import ch.valneza.unitysdk.data.remote.firebase.UnityFBConfigValuesProvider
import ch.valneza.unitystory.domain.elements.builders.OEmbedManager
import ch.valneza.unitystory.domain.model.DomainArticleElement
import ch.valneza.unitystory.misc.extensions.fixInstagramEmbedHtml
import ch.valneza.unitystory.misc.extensions.replaceKey
import ch.valneza.unitystory.misc.util.DiscoTemplateBasedHtmlBuilder
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

class DiscoStoryEmbedBuilder @Inject constructor(
    ctx: Context,
    var oEmbedManager: OEmbedManager,
    var configValuesProvider: UnityFBConfigValuesProvider
) :
    DiscoTemplateBasedHtmlBuilder(ctx) {

    companion object {
        const val PROVIDER_ZATTOO: String = "zattoo"
        const val DEFAULT_IFRAME_HEIGHT = 300
    }

    override fun getType() = "embed"

    /**
     * Valid with any non-empty url. With only embedCode, the provider must be null or "default",
     * so an embedCode-only element with provider "youtube" is rejected.
     */
    override fun isElementValid(element: DomainArticleElement, article: UnityArticle): Boolean {
        return element.url.isNullOrEmpty().not()
                || (element.embedCode.isNullOrEmpty().not()
                && (element.provider == null || element.provider == "default"))
    }

    @WorkerThread
    override fun build(
        element: DomainArticleElement,
        positionInParent: Int,
        elementsCallback: (List<DomainArticleElement>) -> String
    ): String? {
        // A youtube element with embedCode uses that code even when a url exists. Other providers
        // use embedCode only when url is empty.
        val content = if (
            (element.url.isNullOrEmpty() || element.provider == "youtube")
            && element.embedCode.isNullOrEmpty().not()
        ) {
            element.embedCode.fixInstagramEmbedHtml()
        } else {
            val youtubeEmbedPath = "/embed/"
            when {
                element.provider == "youtube"
                        && !element.url.isNullOrEmpty()
                        && element.url!!.contains(youtubeEmbedPath) -> {
                    "<iframe width=\"480\" height=\"270\" src=\"${element.url}\" frameborder=\"0\" allow=\"accelerometer; autoplay; clipboard-write; encrypted-media; gyroscope; picture-in-picture\" allowfullscreen></iframe>"
                }
                else -> {
                    // Returning here skips the template choice below, because handleIframe picks
                    // the video or plain template itself.
                    val oEmbedUrl = oEmbedUrlFormat(element) ?: return handleIframe(element, elementsCallback)
                    oEmbedUrl.providerHtml(element.provider).fixInstagramEmbedHtml()
                }
            }
        }
        // Null content is inserted as an empty string.
        return when (element.provider) {
            "youtube" -> buildVideo(content ?: "", element, elementsCallback)
            else -> build(content ?: "", element, elementsCallback)
        }
    }

    private fun handleIframe(
        element: DomainArticleElement,
        elementsCallback: (List<DomainArticleElement>) -> String
    ): String {
        // Strips a surrounding html code fence from embedCode. With no embedCode, a bare iframe
        // pointing at the url is built.
        val data = element.embedCode.let {
            if (it != null) {
                it.cleanupEmbedString()
            } else {
                "<iframe src=\"${element.url}\"></iframe>"
            }
        }
        var htmlData = data.replace("src=\"//", "src=\"https://")
        return when {
            // Zattoo ignores the embed data and always uses a url iframe 300px high in the video
            // template.
            element.provider == PROVIDER_ZATTOO -> {
                val iFrame =
                    "<iframe src=\"${element.url}\" height=\"${DEFAULT_IFRAME_HEIGHT}px\" frameborder=\"0\" class=\"embed-zattoo\"></iframe>"
                buildVideo(iFrame, element, elementsCallback)
            }
            else -> {
                // When no height attribute or CSS height is found, every iframe tag gets one:
                // fallBackHeight 500 gives height="500px", and a missing option gives 300px.
                if (!htmlData.contains(" height=") && !htmlData.contains(" height:")) {
                    htmlData = htmlData.replace(
                        "<iframe",
                        "<iframe height=\"${element.options?.fallBackHeight ?: DEFAULT_IFRAME_HEIGHT}px\""
                    )
                }
                val htmlText = htmlData.checkIframeWrappingRequired()
                Timber.d("htmlTest $htmlText")
                build(htmlText, element, elementsCallback)
            }
        }
    }

    /**
     * Builds the oEmbed request URL by looking up the lower-cased provider in the configured
     * endpoint object and appending the url. It is null when the provider, config object or
     * endpoint entry is missing, and any exception also yields null.
     */
    private fun oEmbedUrlFormat(element: DomainArticleElement): String? {
        return try {
            element.provider ?: return null
            val oEmbedEndpoints =
                configValuesProvider.oEmbedObject ?: return null
            val urlPrefix =
                oEmbedEndpoints.get(element.provider?.lowercase(Locale.US))?.asString ?: return null
            "$urlPrefix${
            element.url.checkNull()
                .getUrlWithoutQuery(element.provider)
            }"
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Only instagram and facebook urls are percent-encoded with Uri.encode; all other providers
     * return the url unchanged.
     */
    private fun String?.getUrlWithoutQuery(provider: String?): String? {
        return try {
            if (provider == "instagram" || provider == "facebook") {
                return Uri.encode(this)
            }
            return this
        } catch (e: Throwable) {
            this
        }
    }

    /**
     * Only the first configured wrapper that has non-empty html and one of whose domains appears
     * in the markup is applied, with the markup substituted into its html key. Otherwise the
     * markup is returned as is.
     */
    private fun String.checkIframeWrappingRequired(): String {
        val resultHtml = this
        val data = configValuesProvider.brokenEmbedIframeWrappers ?: return resultHtml
        data.forEach { wrapperData ->
            val requiredDomainFound =
                wrapperData.domains.any { resultHtml.contains(it) }
            if (requiredDomainFound && !wrapperData.html.isNullOrEmpty()) { //Wrapping required
                return wrapperData.html!!.replaceKey("html", resultHtml)
            }
        }
        return resultHtml
    }

    private fun String.cleanupEmbedString(): String {
        return removePrefix("```html").removeSuffix("```")
    }

    /**
     * A null provider is passed to OEmbedManager as an empty string.
     */
    private fun String.providerHtml(provider: String?): String {
        return oEmbedManager.getOEmbedPlaceHolder(
            this,
            provider ?: ""
        )
    }

    /**
     * Fills the embed template's caption parts from caption title, credit and caption, then puts
     * the markup into its html key.
     */
    private fun build(
        html: String?,
        element: DomainArticleElement,
        elementsCallback: (List<DomainArticleElement>) -> String
    ): String {
        val captionHtml = buildCustomCaption(
            loadArticleElementTemplate("embed"),
            element.captionTitle,
            element.credit,
            element.caption,
            elementsCallback
        )
        return captionHtml.replaceKey("html", html)
    }

    /**
     * Same as build, but uses the embed-video template for YouTube and zattoo content.
     */
    private fun buildVideo(
        html: String?,
        element: DomainArticleElement,
        elementsCallback: (List<DomainArticleElement>) -> String
    ): String {
        val captionHtml = buildCustomCaption(
            loadArticleElementTemplate("embed-video"),
            element.captionTitle,
            element.credit,
            element.caption,
            elementsCallback
        )
        return captionHtml.replaceKey("html", html)
    }
}
