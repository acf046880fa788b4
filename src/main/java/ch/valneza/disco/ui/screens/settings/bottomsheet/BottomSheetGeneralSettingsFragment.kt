/*
 * Shows the general settings sheet and routes its taps. The close button and the three rows share
 * one click listener type built with this fragment, and the companion's static handlers take the
 * fragment as an argument to reach its private state. Push state lives in the default shared
 * preferences under PUSH_ENABLED_KEY and is mirrored to the push groups repository. On Android 13
 * and later, turning push on first goes through the notification permission request. The version
 * row counts taps on the instance and opens a numeric PIN dialog, whose confirmation is checked
 * against the remote config value before it navigates to the hidden settings.
 */
package ch.valneza.disco.ui.screens.settings.bottomsheet

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager

import ch.valneza.bzm.BuildConfig
import ch.valneza.disco.DiscoApplication
import ch.valneza.disco.R
import ch.valneza.disco.databinding.FragmentGeneralSettingsBinding
import ch.valneza.disco.ui.navigation.NavigatorEvent
import ch.valneza.disco.ui.screens.base.BaseActivity
import ch.valneza.disco.ui.screens.main.components.topbar.TopBarSettingsClickListener
import ch.valneza.disco.ui.screens.settings.HiddenSettingsFragment
import ch.valneza.unitysdk.data.remote.firebase.UnityFBConfigValuesProvider

import ru.terrakok.cicerone.commands.Forward

import javax.inject.Inject

/**
 * General settings: push notifications on or off (asking for the permission where needed), deleting
 * the reading history after a confirmation, and the version; tapping the version seven times asks
 * for the hidden settings' PIN from the remote config.
 */
class BottomSheetGeneralSettingsFragment : BaseBottomSheetFragment<FragmentGeneralSettingsBinding>() {

    /**
     * Set by injection; onInputConfirmed reads the hidden settings PIN from it.
     */
    @Inject
    lateinit var configValuesProvider: UnityFBConfigValuesProvider

    /**
     * Registered in a property initializer so the launcher exists from construction, since the
     * Activity Result API requires registration before the fragment is started. Its Boolean result
     * tells whether the notification permission was granted.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), PlayerStateListener<Boolean>(this))
    /**
     * Counts version row taps for the life of this instance and is never reset, so the PIN dialog
     * comes back on every seventh tap, not only the first.
     */
    private var versionTaps = 0

    override fun getBindingInflater(): (LayoutInflater, ViewGroup, Boolean) -> FragmentGeneralSettingsBinding =
        FragmentGeneralSettingsBinding::inflate

    override fun getBottomSheetView() = binding?.fgsBottomSheet

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing is wired up when the view binding is absent.
        val binding = binding ?: return
        // The version line is formatted from the build's version name and version code.
        binding.fgsVersionRow.text = getString(R.string.settings_version, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE)
        // All four views get the same kind of listener, and onSettingClick tells them apart by
        // view id.
        listOf(binding.fgsCloseButton, binding.fgsPushRow, binding.fgsDeleteHistoryRow, binding.fgsVersionRow)
            .forEach { it.setOnClickListener(TopBarSettingsClickListener(this, 1)) }
        // The switch shows the derived state from isPushEnabled, not only the stored preference.
        applyPushState()
    }

    private fun applyPushState() {
        // Re-reads the state each time, so on Android 13 and later the switch stays off while the
        // permission is missing, even if the preference says on.
        binding?.fgsPushSwitch?.isChecked = isPushEnabled(requireContext())
    }

    /**
     * Writes the preference, then tells the repository, then refreshes the switch. For example,
     * setPushEnabled(true) without the permission on Android 13 stores true, but the switch still
     * shows off.
     */
    private fun setPushEnabled(enabled: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putBoolean(PUSH_ENABLED_KEY, enabled).apply()
        DiscoApplication.applicationComponent.pushGroupsRepository().setPushEnabled(enabled)
        applyPushState()
    }

    private fun showPinDialog() {
        // A digits-only keyboard with the password variation, so the typed PIN is masked.
        val input = EditText(requireContext()).apply { inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD }
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.settings_hidden_pin)
            .setView(input)
            .setPositiveButton(android.R.string.ok, GeneralSettingsInputDialogClickListener(input, this, requireActivity()))
            .setNegativeButton(android.R.string.cancel, GeneralSettingsDialogClickListener())
            .show()
    }

    companion object {
        const val PUSH_ENABLED_KEY = "push_enabled"
        private const val HIDDEN_SETTINGS_TAPS = 7

        /** Push notifications are wanted and, from Android 13, permitted. */
        @JvmStatic
        fun isPushEnabled(context: Context) =
            PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PUSH_ENABLED_KEY, true) &&
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)

        @JvmStatic
        fun onSettingClick(fragment: BottomSheetGeneralSettingsFragment, view: View) {
            // Dispatches on the clicked view's id; any id not listed falls through and does
            // nothing.
            when (view.id) {
                R.id.fgsCloseButton -> fragment.getTopNavigatorController().onBackNavigation(false)
                // If push is on as isPushEnabled sees it, the tap turns it off. Otherwise Android
                // 13 and later goes through the permission launcher, even when the permission is
                // already granted, and older versions switch push on directly.
                R.id.fgsPushRow -> when {
                    isPushEnabled(view.context) -> fragment.setPushEnabled(false)
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                        fragment.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    else -> fragment.setPushEnabled(true)
                }
                // Deleting the history needs a confirmation; both buttons get a
                // GeneralSettingsDialogClickListener.
                R.id.fgsDeleteHistoryRow -> AlertDialog.Builder(view.context)
                    .setMessage(R.string.settings_delete_history_confirm)
                    .setPositiveButton(R.string.settings_delete, GeneralSettingsDialogClickListener())
                    .setNegativeButton(android.R.string.cancel, GeneralSettingsDialogClickListener())
                    .show()
                // Pre-increments before the modulo: taps 1 to 6 leave remainders 1 to 6, the
                // seventh leaves 0 and shows the PIN dialog, and so does the fourteenth.
                R.id.fgsVersionRow -> if (++fragment.versionTaps % HIDDEN_SETTINGS_TAPS == 0) fragment.showPinDialog()
            }
        }

        @JvmStatic
        fun onPermissionResultReceived(fragment: BottomSheetGeneralSettingsFragment, granted: Boolean) {
            // A grant turns push on through setPushEnabled. A denial leaves the preference
            // untouched and only shows a long toast.
            if (granted) {
                fragment.setPushEnabled(true)
            } else {
                Toast.makeText(fragment.requireContext(), R.string.settings_push_denied, Toast.LENGTH_LONG).show()
            }
        }

        /** The confirmation's positive button deletes the reading history; any button closes the dialog. */
        @JvmStatic
        fun onDialogButtonClicked(dialog: DialogInterface, which: Int) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // Clears the history through the application component's repository; the negative
                // button skips this.
                DiscoApplication.applicationComponent.readingHistoryRepository().clear()
            }
            // Dismisses the dialog whichever button was pressed.
            dialog.dismiss()
        }

        /** The hidden settings open only for the remote config's PIN; with none set, they stay closed. */
        @JvmStatic
        fun onInputConfirmed(editText: EditText, fragment: BottomSheetGeneralSettingsFragment, activity: FragmentActivity, dialog: DialogInterface, which: Int) {
            val pin = fragment.configValuesProvider.unityHiddenSettingsPin
            // An empty or absent remote PIN rejects every input. The comparison uses the exact
            // string without trimming, so "0123" does not match "123" and a trailing space fails.
            if (pin.isNullOrEmpty() || editText.text.toString() != pin) {
                Toast.makeText(activity, R.string.settings_hidden_pin_wrong, Toast.LENGTH_SHORT).show()
                return
            }
            // The sheet closes before navigating. The navigator comes from the activity's
            // component, not from this fragment, so it can still be reached after dismiss.
            fragment.dismiss()
            HiddenSettingsFragment.Screen().let {
                (activity as BaseActivity).activityComponent.topNavigatorController().navigate(NavigatorEvent(it, Forward(it)))
            }
        }
    }
}
