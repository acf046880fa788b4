package ch.valneza.unity.sdk.model.data.firebase

/**
 * Embeds whose markup names one of the domains are put into html's "html" key.
 */
data class BrokenEmbedIframeWrapper(
    val domains: List<String> = emptyList(),
    val html: String? = null
)
