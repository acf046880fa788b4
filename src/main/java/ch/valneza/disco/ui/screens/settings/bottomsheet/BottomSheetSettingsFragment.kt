/*
 * Builds the root settings sheet as a RecyclerView list: a big header, one sub row per SUB_ITEMS
 * entry in that order, and a closing version line whose button leads to contacts. Every row tap
 * arrives in open as a Target. For most targets, open creates another bottom sheet and shows it on
 * the activity. For PREFERENCES, it closes this sheet and navigates forward to the preferences
 * screen. A tap on the header scrolls the list back to the first row.
 */
package ch.valneza.disco.ui.screens.settings.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import ch.valneza.bzm.BuildConfig
import ch.valneza.disco.R
import ch.valneza.disco.databinding.FragmentSettingsPushGroupsBinding
import ch.valneza.disco.ui.navigation.NavigatorEvent
import ch.valneza.disco.ui.screens.main.components.topbar.TopBarSheetClickListener
import ch.valneza.disco.ui.screens.push.prompt.adapter.PushPromptDividerItemDecorator
import ch.valneza.disco.ui.screens.settings.SettingsPreferenceFragment
import ch.valneza.disco.ui.screens.settings.bottomsheet.adapter.SettingsAdapter
import ch.valneza.disco.ui.screens.settings.bottomsheet.bookmarks.BottomSheetBookmarksFragment
import ch.valneza.disco.ui.screens.settings.bottomsheet.font.BottomSheetFontSettingsFragment
import ch.valneza.disco.ui.screens.settings.bottomsheet.model.RefinedSettings
import ch.valneza.disco.ui.screens.settings.bottomsheet.model.RefinedSettings.Target
import ch.valneza.disco.ui.screens.settings.bottomsheet.mostread.BottomSheetReadingHistoryFragment
import ch.valneza.disco.ui.screens.settings.bottomsheet.offline.BottomSheetOfflineCategoriesFragment
import ch.valneza.disco.ui.screens.settings.bottomsheet.push.BottomSheetPushGroupsFragment

import ru.terrakok.cicerone.commands.Forward

/**
 * The settings: a row per settings sheet (opened on top of this one), the preferences screen and
 * the app version with a way to contact the newsroom.
 */
class BottomSheetSettingsFragment : BaseBottomSheetFragment<FragmentSettingsPushGroupsBinding>() {

    /**
     * Created with the fragment, before any view exists. The scroll lambda reads binding at tap
     * time, so it does nothing once the view is gone.
     */
    private val adapter = SettingsAdapter({ binding?.fpgRecyclerView?.smoothScrollToPosition(0) }, ::open)

    override fun getBindingInflater(): (LayoutInflater, ViewGroup, Boolean) -> FragmentSettingsPushGroupsBinding =
        FragmentSettingsPushGroupsBinding::inflate

    override fun getBottomSheetView() = binding?.fspgBottomSheet

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // The close icon's listener is built with this fragment; onCloseClick performs the back
        // navigation.
        binding.fspgCloseImageView.setOnClickListener(TopBarSheetClickListener(this, 1))
        binding.fpgRecyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.fpgRecyclerView.addItemDecoration(PushPromptDividerItemDecorator(view.context, DIVIDER_MARGIN_DP))
        binding.fpgRecyclerView.adapter = adapter
        // The list has nine rows: one header, seven sub rows and one info row. CONTACTS is
        // reachable only through the info row's button, because SUB_ITEMS leaves it out.
        adapter.submitList(
            listOf(RefinedSettings.SettingsBigHeaderItem(getString(R.string.settings_title))) +
                SUB_ITEMS.map { (title, target) -> RefinedSettings.SettingsSubItem(getString(title), target) } +
                RefinedSettings.SettingsInfoWithButtonItem(
                    getString(R.string.settings_version, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE),
                    getString(R.string.settings_contacts_title), Target.CONTACTS
                )
        )
    }

    private fun open(target: Target) {
        // The when is an expression over the enum, so a new Target won't compile until it gets a
        // branch here. Every branch except PREFERENCES yields a sheet that is then shown on the
        // activity.
        when (target) {
            Target.GENERAL -> BottomSheetGeneralSettingsFragment()
            Target.FONT -> BottomSheetFontSettingsFragment()
            Target.BOOKMARKS -> BottomSheetBookmarksFragment()
            Target.READING_HISTORY -> BottomSheetReadingHistoryFragment()
            Target.PUSH_GROUPS -> BottomSheetPushGroupsFragment()
            Target.OFFLINE -> BottomSheetOfflineCategoriesFragment()
            Target.CONTACTS -> BottomSheetContactsFragment()
            Target.PREFERENCES -> {
                // Taken before dismiss() so that the navigation doesn't depend on this fragment
                // after it is dismissed.
                val navigator = getTopNavigatorController()
                dismiss()
                SettingsPreferenceFragment.Screen().let { navigator.navigate(NavigatorEvent(it, Forward(it))) }
                // Returning null skips the show() call below.
                null
            }
        }?.show(requireActivity())
    }

    companion object {
        private const val DIVIDER_MARGIN_DP = 16

        /**
         * Pairs of a title resource and a target; their order is the row order on screen.
         */
        private val SUB_ITEMS = listOf(
            R.string.settings_general_title to Target.GENERAL,
            R.string.settings_font_title to Target.FONT,
            R.string.settings_bookmarks_title to Target.BOOKMARKS,
            R.string.settings_reading_history_title to Target.READING_HISTORY,
            R.string.settings_push_groups_title to Target.PUSH_GROUPS,
            R.string.settings_offline_title to Target.OFFLINE,
            R.string.settings_preferences_title to Target.PREFERENCES
        )

        /**
         * Static, so the fragment is passed in explicitly; it goes back through the top navigator.
         */
        @JvmStatic
        fun onCloseClick(fragment: BottomSheetSettingsFragment, view: View) =
            fragment.getTopNavigatorController().onBackNavigation(false)
    }
}
