/*
 * Subcategory row, like MenuCategoryItem but with no subcategory or open flags and no divider by
 * default.
 */
package ch.valneza.disco.ui.screens.menu.model

import ch.valneza.disco.model.domain.DomainCategoryItem

data class MenuSubCategoryItem(
    var text: String? = null,
    var backgroundColor: Int = 0,
    var isWithDivider: Boolean = false,
    var categoryItem: DomainCategoryItem? = null
) : MenuItem()
