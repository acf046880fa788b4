/*
 * Data for the gift sheet; every field, and each link's title and URL, may be null.
 */
package ch.valneza.disco.model

/** What the gift sheet explains: a title, a text and the links it offers. */
data class GiftInfoModel(val title: String?, val description: String?, val contents: List<GiftInfoModelContent>?) {

    data class GiftInfoModelContent(val title: String?, val url: String?)
}
