/*
 * Header of the most-popular list; isOpened is mutable and part of equals.
 */
package ch.valneza.disco.model

data class DiscoMostPopularHeader(val id: String?, val title: String?, var isOpened: Boolean = false) : DiscoFeedItem() {
    override val feedItemId: String?
        get() = id
}
