/*
 * A read-more row: category 7 gives "readMore:7", and none gives "readMore:null".
 */
package ch.valneza.disco.model

data class DiscoReadMoreItem(val categoryId: String?) : DiscoFeedItem() {
    override val feedItemId: String?
        get() = "readMore:$categoryId"
}
