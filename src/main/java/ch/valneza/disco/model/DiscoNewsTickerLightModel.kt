/*
 * A ticker row holding its own rows, which may be null.
 */
package ch.valneza.disco.model

data class DiscoNewsTickerLightModel(val id: String?, val discoFeedItems: List<DiscoFeedItem>?) : DiscoFeedItem() {
    override val feedItemId: String?
        get() = id
}
