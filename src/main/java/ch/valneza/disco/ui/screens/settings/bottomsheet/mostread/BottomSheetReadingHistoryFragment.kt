/*
 * Shows the reading history in a bottom sheet that reuses the push groups layout. It uses the
 * bookmarks adapter without a remove callback, so rows only open articles and the remove buttons
 * stay hidden. The view model's history LiveData feeds applyHistory while the view lives. The view
 * model's onCleared is called when the fragment itself is destroyed.
 */
package ch.valneza.disco.ui.screens.settings.bottomsheet.mostread

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import ch.valneza.disco.R
import ch.valneza.disco.databinding.FragmentSettingsPushGroupsBinding
import ch.valneza.disco.ui.screens.push.prompt.adapter.PushPromptDividerItemDecorator
import ch.valneza.disco.ui.screens.settings.bottomsheet.BaseBottomSheetFragment
import ch.valneza.disco.ui.screens.settings.bottomsheet.bookmarks.DiscoBookmarkItem
import ch.valneza.disco.ui.screens.settings.bottomsheet.bookmarks.adapter.BookmarksAdapter
import ch.valneza.unity.ui.base.misc.extensions.beVisibleIf

import javax.inject.Inject

/** The articles read, newest first; a tap opens one again. */
class BottomSheetReadingHistoryFragment : BaseBottomSheetFragment<FragmentSettingsPushGroupsBinding>() {

    @Inject
    lateinit var readingHistoryViewModel: ReadingHistoryViewModel

    /**
     * With no remove callback, BookmarksViewHolder hides every remove button.
     */
    private val adapter = BookmarksAdapter()

    override fun getBindingInflater(): (LayoutInflater, ViewGroup, Boolean) -> FragmentSettingsPushGroupsBinding =
        FragmentSettingsPushGroupsBinding::inflate

    override fun getBottomSheetView() = binding?.fspgBottomSheet

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            fspgTitleTextView.setText(R.string.settings_reading_history_title)
            fspgEmptyTextView.setText(R.string.settings_reading_history_empty)
            fspgCloseImageView.setOnClickListener { onCloseClick(this@BottomSheetReadingHistoryFragment, it) }
            fpgRecyclerView.layoutManager = LinearLayoutManager(view.context)
            fpgRecyclerView.addItemDecoration(PushPromptDividerItemDecorator(view.context, DIVIDER_MARGIN_DP))
            fpgRecyclerView.adapter = adapter
        }
        // Observed with the view's lifecycle, so a recreated view registers a fresh observer and
        // the old one stops.
        readingHistoryViewModel.history.observe(viewLifecycleOwner, ReadingHistoryObserver(::applyHistory, 0))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called from onDestroy rather than with the view, so it runs once when the fragment ends,
        // not at each view teardown.
        readingHistoryViewModel.onCleared()
    }

    private fun applyHistory(items: List<DiscoBookmarkItem>) {
        adapter.submitList(items)
        // The empty text shows only for an empty history.
        binding?.fspgEmptyTextView?.beVisibleIf(items.isEmpty())
    }

    companion object {
        private const val DIVIDER_MARGIN_DP = 16

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> onObserverChanged(callback: Function1<T, Unit>, value: Any?) = callback(value as T)

        @JvmStatic
        fun onCloseClick(fragment: BottomSheetReadingHistoryFragment, view: View) =
            fragment.getTopNavigatorController().onBackNavigation(false)
    }
}
