/*
 * Lets the user pick the content API environment among prod, staging and demo, and opens the SDK
 * settings and tenant screens. onViewCreated reads the stored flags into selectedApiType, checks
 * the matching radio button and installs listener objects built with the fragment. The companion's
 * static functions take the fragment and the clicked view and act on its state. A pick changes
 * only selectedApiType; the preferences change only in onConfirmClick.
 */
package ch.valneza.unity.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import ch.valneza.disco.ui.screens.main.components.topbar.TopBarNavClickListener
import ch.valneza.disco.ui.screens.main.components.topbar.TopBarWebClickListener
import ch.valneza.disco.ui.screens.settings.HiddenSettingsDispatchClickListener
import ch.valneza.disco.ui.screens.settings.bottomsheet.BottomSheetDispatchClickListener
import ch.valneza.unity.disco.base.R
import ch.valneza.unity.disco.base.ui.base.ViewBindingBaseFragment
import ch.valneza.unity.settings.databinding.FragmentUnityHiddenSettingsBinding
import ch.valneza.unity.settings.ui.tenant.TenantIdFragment
import ch.valneza.unitysdk.config.UnityApiType
import ch.valneza.unitysdk.data.local.UnityPreferenceUtils

import javax.inject.Inject

/**
 * The SDK's hidden settings: the content API environment (applied with the confirm button), the
 * SDK settings and the tenant. Screens it opens replace it in its container, with a way back.
 */
open class UnityHiddenSettingsFragment : ViewBindingBaseFragment<FragmentUnityHiddenSettingsBinding>() {

    @Inject
    lateinit var preferenceUtils: UnityPreferenceUtils

    /**
     * Holds the pending choice between clicks. Its prod start value is replaced from the
     * preferences in onViewCreated before any click can read it.
     */
    private var selectedApiType = UnityApiType.prod

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentUnityHiddenSettingsBinding =
        FragmentUnityHiddenSettingsBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        selectedApiType = when {
            // Demo is tested first, so with both flags true the screen shows demo, and with
            // neither it shows prod.
            preferenceUtils.isUseDemoApi -> UnityApiType.demo
            preferenceUtils.isUseStagingApi -> UnityApiType.staging
            else -> UnityApiType.prod
        }
        // Only the button whose type equals selectedApiType ends up checked; for example, a stored
        // staging choice checks just the staging button.
        radioButtons().forEach { (button, type) ->
            button.isChecked = type == selectedApiType
            button.setOnClickListener(BottomSheetDispatchClickListener(this, 1))
        }
        binding.fuhsBackButton.setOnClickListener(TopBarNavClickListener(this, 2))
        binding.fuhsConfirmButton.setOnClickListener(TopBarWebClickListener(this, 3))
        binding.fuhsSdkSettingsRow.setOnClickListener(HiddenSettingsDispatchClickListener(this, 1))
        binding.fuhsTenantRow.setOnClickListener(HiddenSettingsDispatchClickListener(this, 1))
    }

    /**
     * Returns an empty list once the binding is gone, so clicks that arrive after the view is
     * destroyed change nothing.
     */
    private fun radioButtons() = binding?.let {
        listOf(it.fuhsProdRadio to UnityApiType.prod, it.fuhsStagingRadio to UnityApiType.staging, it.fuhsDemoRadio to UnityApiType.demo)
    }.orEmpty()

    /**
     * Swaps in the new screen in the container that holds this fragment's view, found through the
     * view's parent id. That parent must therefore carry an id known to parentFragmentManager, and
     * the back stack entry lets back return here.
     */
    fun openScreen(fragment: Fragment) {
        parentFragmentManager.beginTransaction()
            .replace((requireView().parent as View).id, fragment)
            .addToBackStack(null)
            .commit()
    }

    companion object {
        @JvmStatic
        fun onOptionClicked(fragment: UnityHiddenSettingsFragment, view: View) {
            // Matched by identity against the three buttons; a view that is none of them leaves
            // the choice as it was.
            fragment.radioButtons().firstOrNull { it.first === view }?.let { fragment.selectedApiType = it.second }
        }

        @JvmStatic
        fun onConfirmClick(fragment: UnityHiddenSettingsFragment, view: View) {
            val type = fragment.selectedApiType
            // Both flags are written from one type, so after a confirm at most one is true: prod
            // clears both, and staging sets only the staging flag.
            fragment.preferenceUtils.isUseDemoApi = type == UnityApiType.demo
            fragment.preferenceUtils.isUseStagingApi = type == UnityApiType.staging
            Toast.makeText(view.context, view.context.getString(R.string.settings_hidden_applied, type.name), Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun onNavigationClick(fragment: UnityHiddenSettingsFragment, view: View) =
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()

        @JvmStatic
        fun onHiddenSettingClicked(fragment: UnityHiddenSettingsFragment, view: View) {
            // The rows are told apart by view id; any other id does nothing.
            when (view.id) {
                R.id.fuhsSdkSettingsRow -> fragment.openScreen(UnitySettingsFragment())
                R.id.fuhsTenantRow -> fragment.openScreen(TenantIdFragment())
            }
        }
    }
}
