/*
 * Extends the SDK's hidden settings screen with an app section. It holds a row that opens the list
 * of shown alerts, a row that opens the paywall info screen, a switch for the logger overlay, and
 * a button that clears the record of shown alerts. The two rows share one handler, which picks the
 * action by view id, and the switch handler flips the logger and then reads its state back.
 */
package ch.valneza.disco.ui.screens.settings

import android.content.Intent
import android.os.Bundle
import android.view.View

import ch.valneza.disco.R
import ch.valneza.disco.domain.alerts.DisplayedAlertsRepository
import ch.valneza.disco.ui.navigation.base.BaseFragmentScreen
import ch.valneza.disco.ui.screens.settings.debug.DisplayedAlertsDebugActivity
import ch.valneza.disco.ui.screens.settings.debug.PaywallInfoHiddenFragment
import ch.valneza.unity.settings.ui.UnityHiddenSettingsFragment
import ch.valneza.unity.ui.base.misc.extensions.beVisible

import com.melrefen.Alvi

import javax.inject.Inject

/**
 * The SDK's hidden settings plus the app's: the alerts shown so far, the paywall info and the
 * logger overlay. Opened only through the PIN of the general settings.
 */
class HiddenSettingsFragment : UnityHiddenSettingsFragment() {

    @Inject
    lateinit var displayedAlertsRepository: DisplayedAlertsRepository

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.fuhsAppContainer.beVisible()
        binding.fuhsAlertsRow.setOnClickListener(HiddenSettingsDispatchClickListener(this, 0))
        binding.fuhsPaywallRow.setOnClickListener(HiddenSettingsDispatchClickListener(this, 0))
        // The switch starts from the logger's current state.
        binding.fuhsLoggerSwitch.isChecked = Alvi.getInstance().isEnabled
        binding.fuhsLoggerSwitch.setOnClickListener(HiddenSettingsToggleClickListener(this))
        binding.fuhsResetAlertsButton.setOnClickListener(HiddenSettingsButtonClickListener(this))
    }

    class Screen : BaseFragmentScreen() {
        override fun getFragment() = HiddenSettingsFragment()
    }

    companion object {
        @JvmStatic
        fun onSettingClicked(fragment: HiddenSettingsFragment, view: View) {
            when (view.id) {
                // Any other view id is ignored.
                R.id.fuhsAlertsRow -> fragment.startActivity(Intent(view.context, DisplayedAlertsDebugActivity::class.java))
                R.id.fuhsPaywallRow -> fragment.openScreen(PaywallInfoHiddenFragment())
            }
        }

        @JvmStatic
        fun onToggleClicked(fragment: HiddenSettingsFragment, view: View) {
            val alvi = Alvi.getInstance()
            // Enabling needs a context; disabling does not.
            if (alvi.isEnabled) alvi.disable() else alvi.enable(view.context)
            // The switch is set from the state read back after the change, so it shows what
            // actually happened.
            fragment.binding?.fuhsLoggerSwitch?.isChecked = alvi.isEnabled
        }

        @JvmStatic
        fun onButtonClicked(fragment: HiddenSettingsFragment, view: View) = fragment.displayedAlertsRepository.clear()
    }
}
