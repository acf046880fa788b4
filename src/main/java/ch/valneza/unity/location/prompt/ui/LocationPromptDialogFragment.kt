/*
 * A dialog explaining the location request. Its allow button asks for the GPS permission through
 * the host activity's permission manager and then closes the dialog. `onDismissClick` closes it
 * without asking.
 */
package ch.valneza.unity.location.prompt.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import ch.valneza.disco.databinding.FragmentLocationPromptBinding
import ch.valneza.disco.ui.screens.base.BaseActivity
import ch.valneza.disco.ui.screens.menu.MenuClickListener

/** Tells why the app would like the location; allowing it asks the system's permission. */
class LocationPromptDialogFragment : AppCompatDialogFragment() {

    var binding: FragmentLocationPromptBinding? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentLocationPromptBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be a BaseActivity, or the cast throws on tap. The dialog closes right
        // after the request is made, not after the user answers it.
        binding?.flpAllowButton?.setOnClickListener {
            (requireActivity() as BaseActivity).activityComponent.permissionManager().askGPSPermission(true)
            dismissAllowingStateLoss()
        }
        binding?.flpDismissButton?.setOnClickListener(MenuClickListener(this, 1))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no destroyed view after `onDestroyView`.
        binding = null
    }

    companion object {
        const val TAG = "LocationPromptDialogFragment"

        @JvmStatic
        fun onDismissClick(fragment: LocationPromptDialogFragment, view: View) = fragment.dismissAllowingStateLoss()
    }
}
