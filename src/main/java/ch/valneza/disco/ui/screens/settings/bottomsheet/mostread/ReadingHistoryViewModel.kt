/*
 * Holds the repository's saved items as LiveData. The list is read once at construction, and
 * onElementsUpdated re-reads it in full and posts it, so that call may run off the main thread.
 * The listener is added to the repository in init and must be removed by calling onCleared.
 */
package ch.valneza.disco.ui.screens.settings.bottomsheet.mostread

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import ch.valneza.disco.domain.bookmark.SavedArticlesRepository
import ch.valneza.disco.ui.screens.settings.bottomsheet.bookmarks.DiscoBookmarkItem

/** The articles read, newest first, updated while the history changes until onCleared. */
class ReadingHistoryViewModel(private val repository: SavedArticlesRepository) {

    private val historyLiveData = MutableLiveData(repository.getAll())
    /**
     * Created once and kept in a field, so onCleared removes the same instance that init added.
     */
    private val listener = ReadingHistoryListener(this)

    val history: LiveData<List<DiscoBookmarkItem>> get() = historyLiveData

    init {
        repository.addListener(listener)
    }

    fun onCleared() {
        repository.removeListener(listener)
    }

    companion object {
        @JvmStatic
        fun onElementsUpdated(viewModel: ReadingHistoryViewModel) =
            viewModel.historyLiveData.postValue(viewModel.repository.getAll())
    }
}
