/*
 * Small string helpers for filling story templates and patching embed markup.
 */
package ch.valneza.unitystory.misc.extensions

/** Fills the template key written as {{key}}; a null value leaves it empty. */
fun String.replaceKey(key: String, value: String?): String = replace("{{$key}}", value.orEmpty())

/**
 * Instagram markup loads its script protocol-relative, which a page with a file base URL can't
 * fetch; the script is also added where the markup came without it.
 */
fun String?.fixInstagramEmbedHtml(): String? {
    // Null markup, and markup without instagram-media, come back unchanged.
    if (this == null || !contains("instagram-media")) return this
    val html = replace("src=\"//www.instagram.com", "src=\"https://www.instagram.com")
    // If embed.js is already referenced, the markup is kept as it is; otherwise one async script
    // is appended, for example after a bare instagram-media blockquote.
    return if (html.contains("instagram.com/embed.js")) html
    else "$html<script async src=\"https://www.instagram.com/embed.js\"></script>"
}
