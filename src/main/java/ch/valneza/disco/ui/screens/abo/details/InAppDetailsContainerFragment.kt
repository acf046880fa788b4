/*
 * Hosts an in-app details child fragment inside a container layout that has a toolbar back button.
 * When the view is created, it wires that button, logs an abo-page-open event for users without an
 * in-app subscription, and then builds, injects and inserts the child. The boolean given to
 * getInstance travels through the arguments bundle to the child's factory. Back presses are
 * forwarded to the child, so addAboFragment must have run before onBackPressed is called.
 */
package ch.valneza.disco.ui.screens.abo.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import ch.valneza.disco.R
import ch.valneza.disco.databinding.FragmentContainerBinding
import ch.valneza.disco.di.utils.DaggerUtils
import ch.valneza.disco.domain.firebaseEvents.DiscoFirebaseEventsController
import ch.valneza.disco.ui.screens.base.BaseActivity
import ch.valneza.unity.disco.base.domain.app.UserStatusProvider
import ch.valneza.unity.disco.base.ui.base.BackButtonListener
import ch.valneza.unity.disco.base.ui.base.ViewBindingBaseFragment
import ch.valneza.unity.inapp.ui.InAppDetailsFragment

import javax.inject.Inject

class InAppDetailsContainerFragment : ViewBindingBaseFragment<FragmentContainerBinding>(), BackButtonListener {

    /**
     * Set only by addAboFragment; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var inAppDetailsFragment: InAppDetailsFragment

    @Inject
    lateinit var discoFirebaseEventsController: DiscoFirebaseEventsController

    @Inject
    lateinit var userStatusProvider: UserStatusProvider


    fun addAboFragment() {
        // Null arguments or a missing key both give false, so an instance created without
        // getInstance passes false to the child.
        inAppDetailsFragment = InAppDetailsFragment.getInstance(arguments?.getBoolean(OPEN_IN_APP_PRODUCTS_SCREEN, false)?: false)
        // The host activity must be a BaseActivity or this cast throws; injection happens before
        // the transaction, so the child has its fields before its own lifecycle starts.
        DaggerUtils.injectIntoBaseNewFragmentInstance(activity as BaseActivity, inAppDetailsFragment)

        with(childFragmentManager.beginTransaction()) {
            // Unlike commit(), this does not throw if the host has already saved its state, but
            // the change may then be lost on restore.
            replace(R.id.fcContainer, inAppDetailsFragment).commitAllowingStateLoss()
        }
    }


    override fun onBackPressed(isFromBusinessLogic: Boolean): Boolean {
        return inAppDetailsFragment.onBackPressed(isFromBusinessLogic)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If binding is null, the safe calls skip this and the button gets no listener.
        binding?.fcToolbar?.tbvBackButton?.setOnClickListener(InAppDetailsClickListener(this, 0))
        if (!userStatusProvider.isInAppSubscription())
            discoFirebaseEventsController.onAboPageOpen()

        // Runs on every view creation, so a recreated view replaces the child with a new instance.
        addAboFragment()
    }


    companion object {
        fun getInstance(isInAppProductsScreen: Boolean) = InAppDetailsContainerFragment().apply {
            arguments = bundleOf(OPEN_IN_APP_PRODUCTS_SCREEN to isInAppProductsScreen)
        }

        private const val OPEN_IN_APP_PRODUCTS_SCREEN = "isInAppProductsScreen"

        @JvmStatic
        fun onBackButtonClick(fragment: InAppDetailsContainerFragment, view: View) {
            // The view argument is ignored; nothing happens once the fragment is detached from its
            // activity.
            fragment.activity?.onBackPressed()
        }

    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentContainerBinding = FragmentContainerBinding::inflate
}
