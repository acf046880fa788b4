/*
 * Keeps two LiveData values for one activity: the loaded menu content and the latest category
 * request. Observers registered here are bound to a LifecycleOwner. Both setters assign value
 * directly, so they must run on the main thread. activeCategories and findCategory read the latest
 * content synchronously and give an empty list or null before setContent has been called.
 */
package ch.valneza.disco.ui.screens.main.domain

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import ch.valneza.disco.model.domain.DomainCategoryItem
import ch.valneza.disco.model.domain.DomainCategoryItemsContent
import ch.valneza.disco.model.domain.MenuScreenSharedModel
import ch.valneza.unity.di.ActivityScope

import javax.inject.Inject

/**
 * The activity's menu content and the category the user chose last (from the menu, a chip or a
 * deep link) until the main screen shows it.
 */
@ActivityScope
class ActiveCategoriesManager @Inject constructor() {

    private val content = MutableLiveData<DomainCategoryItemsContent>()
    private val openedCategory = MutableLiveData<MenuScreenSharedModel?>()

    val currentContent: DomainCategoryItemsContent? get() = content.value

    /** The tabs: categories enabled for the app that are not links. */
    val activeCategories: List<DomainCategoryItem>
        get() = content.value?.getListOfElements().orEmpty()
            .filter { it.menuAvailableFor?.get("app") == true && it.url == null }

    fun setContent(value: DomainCategoryItemsContent) {
        content.value = value
    }

    fun observeContent(owner: LifecycleOwner, callback: (DomainCategoryItemsContent?) -> Unit) =
        content.observe(owner, ActiveCategoriesObserver(callback))

    fun observeOpenedCategory(owner: LifecycleOwner, callback: (MenuScreenSharedModel?) -> Unit) =
        openedCategory.observe(owner, ActiveCategoriesObserver(callback))

    fun openCategory(model: MenuScreenSharedModel?) {
        // LiveData keeps the last value, so an observer that attaches later still receives this
        // request; passing null clears it.
        openedCategory.value = model
    }

    /** A category or subcategory of the menu by its id. */
    fun findCategory(id: String): DomainCategoryItem? =
        content.value?.getListOfElements().orEmpty()
            .flatMap { listOf(it) + it.subCategories }
            .firstOrNull { it.id == id }

    companion object {
        @JvmStatic
        fun onCategoriesChanged(callback: Function1<Any?, Unit>, value: Any?) = callback(value)
    }
}
