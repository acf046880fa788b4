/*
 * Fills one text view, through a format string, with the analytics client id, the tenant id, the
 * API base URL and the API type name, and copies that text on a tap. The tap goes through
 * ShareToolbarPaywallClickListener to onInfoClick, which puts the clicked view's text on the
 * clipboard under a label and shows a short toast.
 */
package ch.valneza.disco.ui.screens.settings.debug

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import ch.valneza.disco.R
import ch.valneza.disco.databinding.FragmentPaywallInfoHiddenBinding
import ch.valneza.disco.ui.screens.custom.ShareToolbarPaywallClickListener
import ch.valneza.unity.disco.base.ui.base.ViewBindingBaseFragment
import ch.valneza.unitysdk.data.local.UnityPreferenceUtils
import ch.valneza.unitysdk.data.remote.firebase.UnityFBConfigValuesProvider

import com.melrefen.analytics.IAnalyticsSdk

import javax.inject.Inject

/** What support needs to look up a reader's paywall state; a tap copies it. */
class PaywallInfoHiddenFragment : ViewBindingBaseFragment<FragmentPaywallInfoHiddenBinding>() {

    @Inject
    lateinit var configValuesProvider: UnityFBConfigValuesProvider

    @Inject
    lateinit var preferenceUtils: UnityPreferenceUtils

    override fun getBindingInflater() = FragmentPaywallInfoHiddenBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // Back goes through the activity's dispatcher, so registered back callbacks still get
        // their turn.
        binding.fpihBackButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // A missing client id becomes an empty string. The other values are passed exactly as the
        // providers return them.
        binding.fpihInfoTextView.text = getString(
            R.string.settings_paywall_info, IAnalyticsSdk.getInstance(view.context).gaClientId.orEmpty(),
            preferenceUtils.tenantId, configValuesProvider.baseUrl, configValuesProvider.apiType.name
        )
        binding.fpihInfoTextView.setOnClickListener(ShareToolbarPaywallClickListener(this, 1))
    }

    companion object {
        @JvmStatic
        fun onInfoClick(fragment: PaywallInfoHiddenFragment, view: View) {
            val context = view.context
            (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                .setPrimaryClip(ClipData.newPlainText(context.getString(R.string.settings_hidden_paywall), (view as TextView).text))
            Toast.makeText(context, R.string.settings_copied, Toast.LENGTH_SHORT).show()
        }
    }
}
