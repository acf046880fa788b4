/*
 * Shows whether the user has access to subscribers' content and adapts one button to it.
 * onViewCreated wires the button and an observer of the entitlement controller's access, then asks
 * the controller to load. The static handlers take the fragment as an argument. onResourceChanged
 * stores the access flag in hasAccess and updates the texts, and onButtonClicked reads that flag
 * to either go back or open the login sheet.
 */
package ch.valneza.disco.ui.screens.paywallInfo

import android.os.Bundle
import android.view.View
import ch.valneza.disco.R
import ch.valneza.disco.databinding.FragmentPaywallInfoBinding
import ch.valneza.disco.model.domain.RequireLoginModel
import ch.valneza.disco.model.domain.RequireLoginType
import ch.valneza.disco.ui.navigation.level.top.TopNavigatorController
import ch.valneza.disco.ui.screens.loginprompt.RequireLoginBottomSheetDialogFragment
import ch.valneza.unity.disco.base.ui.base.ViewBindingBaseFragment
import ch.valneza.unity.piano.domain.entitlement.PianoEntitlementController
import ch.valneza.unity.ui.base.misc.extensions.beVisibleIf
import ch.valneza.unitysdk.data.repository.util.Resource
import javax.inject.Inject

/**
 * The paywall: whether the user may read subscribers' content, and if not the login prompt, whose
 * second action leads to the subscription.
 */
class PaywallInfoFragment : ViewBindingBaseFragment<FragmentPaywallInfoBinding>() {

    @Inject
    lateinit var entitlementController: PianoEntitlementController

    @Inject
    lateinit var navigator: TopNavigatorController

    /**
     * Only true after a resource whose data is true has been applied; until then a press takes the
     * subscribe path.
     */
    private var hasAccess = false

    override fun getBindingInflater() = FragmentPaywallInfoBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.fpiButton?.setOnClickListener(PaywallInfoClickListener(0, this))
        entitlementController.access.observe(viewLifecycleOwner, PaywallInfoObserver(this, 0))
        entitlementController.loadContent()
    }

    companion object {
        @JvmStatic
        fun onResourceChanged(fragment: PaywallInfoFragment, resource: Resource<*>?) {
            // Returns without touching anything once the view is gone, since the binding is null
            // then; hasAccess keeps its last value in that case.
            val binding = fragment.binding ?: return
            // A null resource, null data or false data all count as no access.
            fragment.hasAccess = resource?.data == true
            // The spinner shows only while loading; success and error both hide it.
            binding.fpiProgressBar.beVisibleIf(resource?.status == Resource.Status.LOADING)
            binding.fpiTextView.setText(if (fragment.hasAccess) R.string.paywall_info_access else R.string.paywall_info_no_access)
            binding.fpiButton.setText(if (fragment.hasAccess) R.string.paywall_info_continue else R.string.paywall_info_subscribe)
        }

        @JvmStatic
        fun onButtonClicked(fragment: PaywallInfoFragment, view: View) {
            if (fragment.hasAccess) {
                // With access, the screen is left through the top navigator.
                fragment.navigator.onBackNavigation(true)
            } else {
                val context = view.context
                // Without access, a premium login sheet opens with the paywall title, the
                // no-access text and the sign-in and subscribe actions, tagged so the fragment
                // manager can find it.
                RequireLoginBottomSheetDialogFragment.newInstance(RequireLoginModel(RequireLoginType.PREMIUM,
                    context.getString(R.string.paywall_login_title), context.getString(R.string.paywall_info_no_access),
                    context.getString(R.string.piano_sign_in_title), context.getString(R.string.paywall_info_subscribe)))
                    .show(fragment.parentFragmentManager, RequireLoginBottomSheetDialogFragment.TAG)
            }
        }
    }
}
