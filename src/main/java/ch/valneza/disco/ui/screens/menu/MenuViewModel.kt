/*
 * Builds the flat row list the menu adapter shows from the menu content and a set of expanded
 * category ids. setContent and toggleCategory both end in rebuild, which recreates every row and
 * publishes a new model for the adapter to diff. The expanded ids are kept across new content, so
 * a category stays open while its id is still present.
 */
package ch.valneza.disco.ui.screens.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ch.valneza.disco.model.MenuTypes
import ch.valneza.disco.model.domain.DomainCategoryItemsContent
import ch.valneza.disco.ui.screens.menu.model.MenuBottomItem
import ch.valneza.disco.ui.screens.menu.model.MenuBottomLinksItem
import ch.valneza.disco.ui.screens.menu.model.MenuCategoryItem
import ch.valneza.disco.ui.screens.menu.model.MenuItem
import ch.valneza.disco.ui.screens.menu.model.MenuSearchItem
import ch.valneza.disco.ui.screens.menu.model.MenuSubCategoryItem

/**
 * The menu's rows: search, the categories (an opened one followed by its subcategories) and the
 * links at its foot.
 */
class MenuViewModel : ViewModel() {

    class MenuObserverModel(val items: List<MenuItem>)

    private var content: DomainCategoryItemsContent? = null
    /**
     * Ids of categories whose subcategories are listed; a toggle adds a missing id and removes a
     * present one.
     */
    private val openedIds = mutableSetOf<String>()
    private val model = MutableLiveData<MenuObserverModel>()
    val menuModel: LiveData<MenuObserverModel> get() = model

    fun setContent(value: DomainCategoryItemsContent?) {
        content = value
        rebuild()
    }

    fun toggleCategory(item: MenuCategoryItem) {
        // A row without a category id cannot be expanded, and the list is left unchanged.
        val id = item.categoryItem?.id ?: return
        if (!openedIds.remove(id)) openedIds.add(id)
        rebuild()
    }

    private fun rebuild() {
        // Nothing is published before content arrives, and null content keeps the last published
        // rows.
        val content = content ?: return
        val items = mutableListOf<MenuItem>(MenuSearchItem())
        content.getListOfElements().forEach { category ->
            val opened = category.id in openedIds
            items += MenuCategoryItem(
                text = category.title,
                isHaveSubcategories = category.subCategories.isNotEmpty(),
                isOpened = opened,
                categoryItem = category
            )
            // Subcategory rows go straight after their parent, in their own order.
            if (opened) category.subCategories.mapTo(items) { MenuSubCategoryItem(text = it.title, categoryItem = it) }
        }
        // Only links with a url become rows, and a missing title becomes empty text. Example:
        // three links with one lacking a url give two rows. When none remain, no links row is
        // added.
        val links = content.map[MenuTypes.BOTTOM_LINKS].orEmpty()
            .mapNotNull { link -> link.url?.let { MenuBottomItem(link.title.orEmpty(), it) } }
        if (links.isNotEmpty()) items += MenuBottomLinksItem(links)
        model.value = MenuObserverModel(items)
    }
}
