/*
 * Runs menu loading for the main screen. loadMenu is a supplied suspend function, run in
 * viewModelScope on each loadCategories call. When ActiveCategoriesManager has no content the
 * result goes there directly. Otherwise the feed URLs are compared, and changed content waits in
 * pendingContent behind a raised flag until applyUpdate publishes it. loadError carries a failure
 * message for the view to clear.
 */
package ch.valneza.disco.ui.screens.main

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import ch.valneza.disco.model.MenuTypes
import ch.valneza.disco.model.domain.DomainCategoryItem
import ch.valneza.disco.model.domain.DomainCategoryItemsContent
import ch.valneza.disco.ui.screens.main.domain.ActiveCategoriesManager
import ch.valneza.unity.sdk.model.domain.MenuCategory

import kotlinx.coroutines.launch

/**
 * Loads the menu for the main screen. The first content is shown at once; a later one whose feeds
 * changed waits for the user's tap on the tap-to-update banner.
 */
class MainViewModel(
    private val activeCategoriesManager: ActiveCategoriesManager,
    private val loadMenu: suspend () -> DomainCategoryItemsContent
) : ViewModel() {

    private val feedUrlChanged = MutableLiveData<Boolean?>()
    private var pendingContent: DomainCategoryItemsContent? = null

    /**
     * The second map turns a null from the first into false.
     */
    val showTapToUpdate: LiveData<Boolean> = feedUrlChanged.map(MainViewModelFunction(this)::apply).map { it == true }
    val loadError = MutableLiveData<String?>()

    fun loadCategories() {
        viewModelScope.launch {
            val content = try {
                loadMenu()
            } catch (e: Exception) {
                // A failure without a message shows the class name, so an IOException with no
                // message gives "IOException".
                loadError.value = e.message ?: e.javaClass.simpleName
                return@launch
            }
            val current = activeCategoriesManager.currentContent
            // The first content is shown at once, with no banner.
            if (current == null) {
                activeCategoriesManager.setContent(content)
                return@launch
            }
            // The lists are compared in order, so [a, b] against [b, a] counts as changed, while
            // changes that keep the URLs do not.
            val changed = feedUrls(content) != feedUrls(current)
            // Content whose URLs are unchanged is not applied, and it drops any content that was
            // still waiting.
            pendingContent = if (changed) content.copy(isFeedUrlChanged = true) else null
            feedUrlChanged.value = changed
        }
    }

    /** The content that waited for the tap becomes the shown one. */
    fun applyUpdate() {
        pendingContent?.let { activeCategoriesManager.setContent(it) }
        // Cleared even when nothing was waiting, so a second tap does nothing.
        pendingContent = null
        feedUrlChanged.value = false
    }

    fun <T> observe(owner: LifecycleOwner, data: LiveData<T>, callback: (T?) -> Unit) =
        data.observe(owner, MainViewModelObserver(callback))

    private fun feedUrls(content: DomainCategoryItemsContent) = content.getListOfElements().map { it.feedUrl }

    companion object {
        /** The content API's menu as the app's content, each group under its key. */
        fun toContent(menu: Map<String, List<MenuCategory>>) =
            DomainCategoryItemsContent(MenuTypes.values().associateWith { type -> menu[type.key].orEmpty().map(::toCategory) })

        /**
         * Subcategories are converted recursively.
         */
        private fun toCategory(item: MenuCategory): DomainCategoryItem = DomainCategoryItem(
            item.id, item.title, item.feedUrl, item.url, item.color, item.subCategories.map(::toCategory), item.menuAvailableFor
        )

        @JvmStatic
        fun mapFlag(viewModel: MainViewModel, flag: Boolean?) = flag == true && viewModel.pendingContent != null

        @JvmStatic
        fun invokeCallback(callback: Function1<Any?, Unit>, value: Any?) = callback(value)
    }
}
