package ch.valneza.disco.model.domain

import ch.valneza.disco.model.MenuTypes

/**
 * isFeedUrlChanged is nullable, so callers must handle null besides the false default.
 */
data class DomainCategoryItemsContent(
    val map: Map<MenuTypes, List<DomainCategoryItem>>,
    val isFeedUrlChanged: Boolean? = false
) {
    // Sitemap items enabled for the app come first, then those disabled for it; items without the flag are left out.
    fun getListOfElements(): List<DomainCategoryItem> {
        // A missing SITEMAP entry gives an empty list, not null; each group keeps its source
        // order.
        return map[MenuTypes.SITEMAP].orEmpty()
            .filter { it.menuAvailableFor?.get("app") == true }
            .toMutableList()
            .apply {
                addAll(map[MenuTypes.SITEMAP].orEmpty()
                    .filter { it.menuAvailableFor?.get("app") == false }
                )
            }
    }
}
