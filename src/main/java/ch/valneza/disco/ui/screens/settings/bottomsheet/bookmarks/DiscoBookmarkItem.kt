package ch.valneza.disco.ui.screens.settings.bottomsheet.bookmarks

/** An article kept on the device (a bookmark or a read article); timestamp in ms since epoch. */
data class DiscoBookmarkItem(
    val id: String,
    val title: String,
    val url: String,
    val category: String? = null,
    val timestamp: Long = System.currentTimeMillis()
)
