package ch.valneza.unity.sdk.model.domain

/**
 * A web page shown inside a row: loaded from embedUrl, or from webTemplate when it has one. Links
 * tapped in it open outside the app when openInNewWindow is set.
 */
data class ExternalLinkTeaser(
    val id: String,
    val embedUrl: String?,
    var webTemplate: String? = null,
    var openInNewWindow: Boolean = true
)
