/*
 * Claims only section items whose isAboveLine flag is true and leaves all binding to
 * SectionItemDelegate with the given layout. Section items without the flag are not claimed here.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate

import android.app.Activity
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.model.UISectionItem

open class SectionAboveLineItemDelegate(
    activity: Activity,
    clickListener: ((item: DiscoFeedItem) -> Unit)? = null,
    openBookmarkScreenCallback: ((item: DiscoFeedItem) -> Unit)? = null,
    layout: Int
) : SectionItemDelegate(
    activity = activity,
    clickListener = clickListener,
    openBookmarkScreenCallback = openBookmarkScreenCallback,
    layout = layout
) {

    /**
     * A non-section item fails the first check, so the cast is reached only for a UISectionItem.
     */
    override fun isForViewType(items: List<DiscoFeedItem>, position: Int): Boolean {
        return items[position] is UISectionItem && (items[position] as UISectionItem).isAboveLine
    }


}
