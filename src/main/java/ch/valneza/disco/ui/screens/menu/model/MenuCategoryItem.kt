/*
 * Mutable menu row for one category, optionally carrying the DomainCategoryItem it shows.
 */
package ch.valneza.disco.ui.screens.menu.model

import ch.valneza.disco.model.domain.DomainCategoryItem

/**
 * With no arguments this gives a closed row with a divider.
 */
data class MenuCategoryItem(
    var text: String? = null,
    var isHaveSubcategories: Boolean = false,
    var isWithDivider: Boolean = true,
    var isOpened: Boolean = false,
    var backgroundColor: Int = 0,
    var categoryItem: DomainCategoryItem? = null
) : MenuItem()
