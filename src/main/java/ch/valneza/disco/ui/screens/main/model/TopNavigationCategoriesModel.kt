package ch.valneza.disco.ui.screens.main.model

import ch.valneza.disco.model.domain.DomainCategoryItem

/**
 * A category chip in the top bar.
 */
data class TopNavigationCategoriesModel(
    val category: DomainCategoryItem,
    val isSelected: Boolean = false
)
