/*
 * Shows the saved articles in a bottom sheet that reuses the push groups layout with its own title
 * and empty text. The view model's bookmarks LiveData feeds applyBookmarks, which submits the list
 * and toggles the empty message. The adapter's remove callback calls removeBookmark on the view
 * model. The close icon gets a listener built with this fragment, and onViewClick handles it.
 */
package ch.valneza.disco.ui.screens.settings.bottomsheet.bookmarks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import ch.valneza.disco.R
import ch.valneza.disco.databinding.FragmentSettingsPushGroupsBinding
import ch.valneza.disco.ui.screens.push.prompt.adapter.PushPromptDividerItemDecorator
import ch.valneza.disco.ui.screens.settings.bottomsheet.BaseBottomSheetFragment
import ch.valneza.disco.ui.screens.settings.bottomsheet.bookmarks.adapter.BookmarksAdapter
import ch.valneza.unity.ui.base.misc.extensions.beVisibleIf

import javax.inject.Inject

/** The bookmarks, newest first; a tap opens one, its button removes it. */
class BottomSheetBookmarksFragment : BaseBottomSheetFragment<FragmentSettingsPushGroupsBinding>() {

    /**
     * Set by injection after construction; it is read only in onViewCreated and when a remove
     * button is tapped.
     */
    @Inject
    lateinit var bookmarksViewModel: BookmarksViewModel

    /**
     * The lambda reads the injected view model only when a remove button is tapped, not when the
     * adapter is built.
     */
    private val adapter = BookmarksAdapter { bookmarksViewModel.removeBookmark(it) }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup, Boolean) -> FragmentSettingsPushGroupsBinding =
        FragmentSettingsPushGroupsBinding::inflate

    override fun getBottomSheetView() = binding?.fspgBottomSheet

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // The layout is shared with push groups, so the title and empty text are set here.
            fspgTitleTextView.setText(R.string.settings_bookmarks_title)
            fspgEmptyTextView.setText(R.string.settings_bookmarks_empty)
            fspgCloseImageView.setOnClickListener(BookmarksOnClickListener(0, this@BottomSheetBookmarksFragment))
            fpgRecyclerView.layoutManager = LinearLayoutManager(view.context)
            fpgRecyclerView.addItemDecoration(PushPromptDividerItemDecorator(view.context, DIVIDER_MARGIN_DP))
            fpgRecyclerView.adapter = adapter
        }
        // Tied to the view's lifecycle, so updates stop when the view is destroyed and start again
        // with a new view.
        bookmarksViewModel.bookmarks.observe(viewLifecycleOwner, BookmarksChangeObserver(::applyBookmarks))
    }

    private fun applyBookmarks(items: List<DiscoBookmarkItem>) {
        adapter.submitList(items)
        // The empty text shows only for an empty list.
        binding?.fspgEmptyTextView?.beVisibleIf(items.isEmpty())
    }

    companion object {
        private const val DIVIDER_MARGIN_DP = 16

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> onObserverChanged(callback: Function1<T, Unit>, value: Any?) = callback(value as T)

        @JvmStatic
        fun onViewClick(fragment: BottomSheetBookmarksFragment, view: View) {
            // Taps on any other id are ignored.
            if (view.id == R.id.fspgCloseImageView) fragment.getTopNavigatorController().onBackNavigation(false)
        }
    }
}
