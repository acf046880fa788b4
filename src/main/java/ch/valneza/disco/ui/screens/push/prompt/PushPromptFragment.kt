/*
 * Runs a two-step bottom sheet: an intro with an activate button, then a list of push groups with
 * switches and a save button, ending in a done row. All rows live in one adapter whose list is
 * replaced at each step, and isOptionsStep tells onApply which step the apply button belongs to.
 * On show, the sheet is expanded and its behavior is kept for later re-expansion. Enabling goes
 * through the runtime notification permission on Android 13 and later and through the current
 * notification setting before that. When the permission is refused for good, the system's
 * notification settings open. The static methods take the fragment as an argument; work that
 * touches the sheet is posted to the view.
 */
package ch.valneza.disco.ui.screens.push.prompt

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.BeginDeferredWithListenerRunnable
import androidx.room.EndTransactionRunnable
import androidx.room.ExecSqlArgsRunnable
import ch.valneza.disco.R
import ch.valneza.disco.databinding.FragmentPushPromptBinding
import ch.valneza.disco.di.utils.DaggerUtils
import ch.valneza.disco.domain.push.PushGroupsRepository
import ch.valneza.disco.ui.screens.base.BaseActivity
import ch.valneza.disco.ui.screens.gift.GiftInfoFragmentObserver
import ch.valneza.disco.ui.screens.push.model.ActionButtonsItem
import ch.valneza.disco.ui.screens.push.model.PushDoneItem
import ch.valneza.disco.ui.screens.push.model.PushItem
import ch.valneza.disco.ui.screens.push.prompt.adapter.PushPromptAdapter
import ch.valneza.disco.ui.screens.push.prompt.adapter.PushPromptDividerItemDecorator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject

/**
 * The push prompt of a "board_notifications" alert: asks to turn notifications on (the system's
 * permission, else its settings), then lets the user pick the push groups and subscribes them.
 * A "board_notifications_update" alert starts at the choice of groups.
 */
class PushPromptFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var pushGroupsRepository: PushGroupsRepository

    var binding: FragmentPushPromptBinding? = null
        private set

    /**
     * Cancel and done both close the prompt; what apply does depends on isOptionsStep.
     */
    val adapter = PushPromptAdapter({ onApply() }, { close() }, { close() }, ::onSwitcherClicked)

    /**
     * Holds the settings intent to open; it is observed only while the view exists.
     */
    private val settingsIntent = MutableLiveData<Intent>()
    /**
     * Registered as a field initializer, because activity-result launchers must be registered
     * before the fragment is created.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), PushPromptHandler<Boolean>(this))
    /**
     * Null until the dialog has been shown.
     */
    private var behavior: BottomSheetBehavior<*>? = null
    private var isOptionsStep = false

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the repository is set before any lifecycle code
        // uses it.
        DaggerUtils.injectIntoBaseNewFragmentInstance(requireActivity() as BaseActivity, this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply { setOnShowListener(PushPromptShowListener(this@PushPromptFragment)) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentPushPromptBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.fppRecyclerView?.also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
            it.addItemDecoration(PushPromptDividerItemDecorator(it.context, DIVIDER_MARGIN_DP))
        }
        settingsIntent.observe(viewLifecycleOwner, GiftInfoFragmentObserver(1, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so nothing holds the views after they are destroyed; methods that can run later
        // check it for null.
        binding = null
    }

    private fun setTexts(title: Int, description: Int?) {
        binding?.fppTitleTextView?.setText(title)
        // A null description clears the text, as on the done step.
        binding?.fppDescriptionTextView?.text = description?.let { getString(it) }
    }

    /**
     * While progress shows, the button is disabled so saving cannot start twice.
     */
    private fun optionsButtons(isProgressVisible: Boolean = false) = ActionButtonsItem(
        R.string.push_prompt_save, R.string.push_prompt_not_now,
        isEnabled = !isProgressVisible, isProgressVisible = isProgressVisible, enableTopMargin = true
    )

    /**
     * Only the group rows, in list order and with their current switch states; the button row is
     * left out.
     */
    private fun pushItems() = adapter.items.filterIsInstance<PushItem>()

    private fun onApply() {
        if (isOptionsStep) {
            val items = pushItems()
            // Example: rows A, B and the buttons become A, B and a disabled button row with
            // progress while the repository saves A and B.
            adapter.submit(items + optionsButtons(isProgressVisible = true))
            pushGroupsRepository.applySubscriptions(items) { showDone() }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            // Before Android 13 there is no runtime permission, so the current notification
            // setting is treated as the permission result.
            onPermissionResult(this, NotificationManagerCompat.from(requireContext()).areNotificationsEnabled())
        }
    }

    private fun onSwitcherClicked(item: PushItem, position: Int) {
        // A row whose position is no longer known arrives as -1 and is ignored.
        if (position < 0) return
        // A copy of the list with the toggled row is submitted, because the adapter's list is
        // read-only.
        adapter.submit(adapter.items.toMutableList().also { it[position] = item.copy(isEnabled = !item.isEnabled) })
    }

    private fun showOptions() {
        isOptionsStep = true
        // Without a behavior the sheet has not been shown yet, and nothing is posted.
        val behavior = behavior ?: return
        // The group rows plus the save and not-now buttons are handed over, together with the
        // behavior, in a posted runnable.
        view?.post(ExecSqlArgsRunnable(this, pushGroupsRepository.getGroups() + optionsButtons(), behavior))
    }

    private fun showDone() {
        // The save callback can arrive after the view is gone; in that case nothing is shown.
        if (binding == null) return
        setTexts(R.string.push_prompt_done_title, null)
        adapter.submit(listOf(PushDoneItem))
    }

    private fun close() {
        // The close is posted to the view's queue instead of running inside the click.
        view?.post(BeginDeferredWithListenerRunnable(this, 1))
    }

    companion object {
        const val TAG = "PushPromptFragment"
        /**
         * The dialog type that skips the intro when notifications are already on.
         */
        const val TYPE_UPDATE = "board_notifications_update"
        private const val ARG_EVENT_KEY = "eventKey"
        private const val ARG_DIALOG_TYPE = "dialogType"
        private const val DIVIDER_MARGIN_DP = 16

        fun newInstance(eventKey: String?, dialogType: String) = PushPromptFragment().apply {
            arguments = bundleOf(ARG_EVENT_KEY to eventKey, ARG_DIALOG_TYPE to dialogType)
        }

        @JvmStatic
        fun onDialogShow(fragment: PushPromptFragment, dialog: DialogInterface) {
            fragment.behavior = (dialog as BottomSheetDialog).behavior.apply {
                // Skipping the collapsed state keeps the sheet either fully open or dismissed.
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
            fragment.view?.post(EndTransactionRunnable(fragment, 1))
        }

        /** The first step: the update of a choice goes straight to the groups, else notifications are asked for. */
        @JvmStatic
        fun openTask(fragment: PushPromptFragment) {
            // An update goes straight to the groups only if notifications are already enabled;
            // otherwise it shows the intro like a first prompt.
            if (fragment.arguments?.getString(ARG_DIALOG_TYPE) == TYPE_UPDATE &&
                NotificationManagerCompat.from(fragment.requireContext()).areNotificationsEnabled()
            ) {
                fragment.showOptions()
                return
            }
            fragment.setTexts(R.string.push_prompt_title, R.string.push_prompt_description)
            fragment.adapter.submit(listOf(ActionButtonsItem(R.string.push_prompt_activate, R.string.push_prompt_not_now)))
        }

        /** Granted: the groups; refused for good: the system's notification settings; else the prompt closes. */
        @JvmStatic
        fun onPermissionResult(fragment: PushPromptFragment, isGranted: Boolean) {
            when {
                isGranted -> fragment.showOptions()
                // On Android 8 and later, any refusal before 13, or a refusal from 13 on with no
                // rationale to show, sends the user to the app's notification settings, a screen
                // that needs Android 8.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                    !fragment.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) ->
                    fragment.settingsIntent.value = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, fragment.requireContext().packageName)
                else -> fragment.close()
            }
        }

        @JvmStatic
        fun openSettings(fragment: PushPromptFragment, intent: Intent) {
            fragment.startActivity(intent)
            // The prompt is dismissed as the settings open; allowing state loss avoids an
            // exception if the state has already been saved.
            fragment.dismissAllowingStateLoss()
        }

        @JvmStatic
        fun showOptionsTask(fragment: PushPromptFragment, items: List<*>, behavior: BottomSheetBehavior<*>) {
            fragment.setTexts(R.string.push_prompt_options_title, R.string.push_prompt_options_description)
            // Null rows are dropped before the list is submitted.
            fragment.adapter.submit(items.filterNotNull())
            // The sheet is expanded again for the longer content.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        @JvmStatic
        fun closeTask(fragment: PushPromptFragment) = fragment.dismissAllowingStateLoss()
    }
}
