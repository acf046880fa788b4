/*
 * The news briefing header row. Its colours are Long because 0xFF112233 lies beyond Int's range,
 * and both default to null.
 */
package ch.valneza.disco.model

/** Colours are ARGB numbers, e.g. 0xFF112233. */
data class DiscoNewsBriefingHeader(
    val id: String?,
    val title: String?,
    val lead: String?,
    val textColor: Long? = null,
    val backgroundColor: Long? = null
) : DiscoFeedItem() {
    override val feedItemId: String?
        get() = id
}
