/*
 * A ticker button row; category 7 gives "newstickerButton:7".
 */
package ch.valneza.disco.model

data class NewstickerButtonItem(val categoryId: String?, val title: String?) : DiscoFeedItem() {
    override val feedItemId: String?
        get() = "newstickerButton:$categoryId"
}
