/*
 * Holds the current slideshow page. current is written by onSlideshowStateChanged and by the
 * fullscreen, and is read when the fullscreen opens.
 */
package ch.valneza.unitystory.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import ch.valneza.disco.ui.screens.settings.bottomsheet.mostread.ReadingHistoryObserver
import ch.valneza.unitystory.domain.SlideshowStateModel

/**
 * The slideshow page shared by a story's slideshow and its fullscreen: the fullscreen opens at it,
 * and the story's slideshow returns to it.
 */
class SlideshowViewPagerViewModel : ViewModel() {
    /**
     * Page 0 of 0 until a slideshow reports its state.
     */
    var current = SlideshowStateModel(0, 0)

    fun follow(owner: LifecycleOwner, source: LiveData<SlideshowStateModel>) {
        // Observation ends with the owner's lifecycle.
        source.observe(owner, ReadingHistoryObserver(this, 1))
    }

    companion object {
        @JvmStatic
        fun onSlideshowStateChanged(viewModel: SlideshowViewPagerViewModel, state: SlideshowStateModel) {
            viewModel.current = state
        }
    }
}
