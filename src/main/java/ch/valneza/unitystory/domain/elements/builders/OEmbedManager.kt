/*
 * Builds the empty div that stands in for an oEmbed embed until the story page fills it.
 */
package ch.valneza.unitystory.domain.elements.builders

import android.text.TextUtils
import javax.inject.Inject

/**
 * An embed whose markup comes from the provider's oEmbed endpoint: the story page's script fetches
 * the JSON at data-src and puts its "html" into the placeholder.
 */
class OEmbedManager @Inject constructor() {
    /**
     * Both values are HTML-encoded, so a quote or ampersand in the URL or provider can't end the
     * attribute early.
     */
    fun getOEmbedPlaceHolder(oEmbedUrl: String, provider: String): String =
        "<div class=\"oembed oembed-${TextUtils.htmlEncode(provider)}\" data-src=\"${TextUtils.htmlEncode(oEmbedUrl)}\"></div>"
}
