/*
 * Keeps each category's offline opt-out in private SharedPreferences and exposes the category list
 * as a Resource. The preferences store true for a disabled category, so a missing key means
 * enabled, and isOfflineEnabled reads the same file with the same rule. The first read of items
 * starts a load. Each switch click writes the new state, may clear the cached article details, and
 * rebuilds the list.
 */
package ch.valneza.disco.ui.screens.settings.bottomsheet.offline

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import ch.valneza.disco.ui.screens.main.domain.ActiveCategoriesManager
import ch.valneza.disco.ui.screens.settings.bottomsheet.offline.model.OfflineDefaultItem
import ch.valneza.unitysdk.data.repository.util.Resource
import ch.valneza.unitysdk.domain.ArticlesItemCacheProcessing
import kotlinx.coroutines.runBlocking

/**
 * The main screen's categories, each kept for offline reading unless the user switched it off;
 * loading while the menu is not there yet. Switching a category off clears the kept article details.
 */
class BottomSheetOfflineCategoriesViewModel(
    context: Context,
    private val categoriesManager: ActiveCategoriesManager,
    private val articlesCache: ArticlesItemCacheProcessing
) {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val itemsLiveData = MutableLiveData<Resource<List<OfflineDefaultItem>>>()

    val items: LiveData<Resource<List<OfflineDefaultItem>>>
        get() = itemsLiveData.also { if (it.value == null) load() }

    fun onOfflineItemClicked(item: OfflineDefaultItem) {
        // The item's old isEnabled is written as the disabled flag, so the write flips the state:
        // an enabled item writes true, which later reads as disabled.
        preferences.edit().putBoolean(item.categoryId, item.isEnabled).apply()
        // item carries its old state: an enabled category is being switched off
        if (item.isEnabled) runBlocking { articlesCache.clearArticleDetails() }
        load()
    }

    private fun load() {
        // This is null while currentContent is missing, which gives a loading Resource rather than
        // an empty list.
        val categories = categoriesManager.currentContent?.let { categoriesManager.activeCategories }
        itemsLiveData.value = if (categories == null) Resource.loading() else Resource.success(categories.map {
            // The title falls back to the id, and the enabled flag is the stored disabled flag
            // negated.
            OfflineDefaultItem(it.title ?: it.id, it.id, preferences.getBoolean(it.id, false).not())
        })
    }

    companion object {
        private const val PREFERENCES = "offline_categories_disabled"

        /** Whether the category's articles are kept for offline reading. */
        @JvmStatic
        fun isOfflineEnabled(context: Context, categoryId: String) =
            !context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(categoryId, false)
    }
}
