/*
 * Sets the cell types of feed items from a layout map, walking nested items recursively.
 */
package ch.valneza.unity.disco.base.misc.extensions

import ch.valneza.unity.sdk.model.domain.FeedItem

/**
 * Gives each element, sections' elements included, the cell type its layout maps to; an element
 * whose layout is not mapped keeps its cell type.
 */
fun MutableList<FeedItem>.setDiscoCellsTypes(layoutMapping: Map<String, String>) {
    forEach { item ->
        item.layout?.let { layoutMapping[it] }?.let { item.cellType = it }
        // The child list is copied before recursing, but the copy holds the same items, so their
        // cell types change in place.
        item.items?.toMutableList()?.setDiscoCellsTypes(layoutMapping)
    }
}
