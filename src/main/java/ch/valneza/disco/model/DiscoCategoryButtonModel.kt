/*
 * The id is built from the category: 7 gives "categoryButton:7", and no category gives
 * "categoryButton:null".
 */
package ch.valneza.disco.model

/** The closing card of the news ticker carousel: opens the ticker's category. */
data class DiscoCategoryButtonModel(val categoryId: String?, val title: String?) : DiscoFeedItem() {
    override val feedItemId: String?
        get() = "categoryButton:$categoryId"
}
