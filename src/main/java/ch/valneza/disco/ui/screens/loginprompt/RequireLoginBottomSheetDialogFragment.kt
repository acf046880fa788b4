/*
 * Shows a prompt to sign in. newInstance stores a RequireLoginModel in the arguments, and
 * onViewCreated reads it back to fill the title, the description and two buttons. A show listener
 * then expands the sheet fully. onLoginButtonClick opens the Piano container, while
 * onRequireLoginClick navigates to the in-app details screen only for PREMIUM models. Both close
 * the prompt.
 */
package ch.valneza.disco.ui.screens.loginprompt

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import ch.valneza.disco.databinding.FragmentRequireLoginBinding
import ch.valneza.disco.model.domain.RequireLoginModel
import ch.valneza.disco.model.domain.RequireLoginType
import ch.valneza.disco.ui.navigation.NavigatorEvent
import ch.valneza.disco.ui.navigation.Screens
import ch.valneza.disco.ui.screens.base.BaseActivity
import ch.valneza.disco.ui.screens.custom.ShareToolbarOrLoginClickListener
import ch.valneza.unity.piano.ui.PianoContainerFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.terrakok.cicerone.commands.Forward

/**
 * Asks the user to sign in before a feature for signed-in users; its second action offers the
 * subscription where the content is for subscribers, else it just closes.
 */
class RequireLoginBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: FragmentRequireLoginBinding? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentRequireLoginBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when the fragment was not built through newInstance, and the
        // cast needs a RequireLoginModel under ARG_MODEL.
        val model = requireArguments().getSerializable(ARG_MODEL) as RequireLoginModel
        binding?.apply {
            frlTitleTextView.text = model.title
            frlDescriptionTextView.text = model.description
            frlLoginButton.text = model.actionText
            frlLoginButton.setOnClickListener(ShareToolbarOrLoginClickListener(this@RequireLoginBottomSheetDialogFragment, 1))
            frlSecondActionButton.text = model.secondActionText
            frlSecondActionButton.setOnClickListener(RequireLoginClickListener(model, this@RequireLoginBottomSheetDialogFragment))
        }
        // dialog is null when the fragment is not shown as a dialog, and then the sheet is not
        // expanded.
        dialog?.setOnShowListener(RequireLoginShowListener(view))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val TAG = "RequireLoginBottomSheetDialogFragment"
        private const val ARG_MODEL = "model"

        fun newInstance(model: RequireLoginModel) = RequireLoginBottomSheetDialogFragment().apply {
            arguments = bundleOf(ARG_MODEL to model)
        }

        /** The whole prompt shows at once. */
        @JvmStatic
        fun onDialogShow(view: View, dialog: DialogInterface) {
            (dialog as BottomSheetDialog).behavior.apply {
                // Set on show, when the view has a height. A 600 px prompt peeks all 600 px, so
                // the collapsed and expanded states look the same.
                peekHeight = view.height
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        @JvmStatic
        fun onLoginButtonClick(fragment: RequireLoginBottomSheetDialogFragment, view: View) {
            // The container goes on the parent's manager because this fragment is dismissed right
            // after and would take a child manager with it.
            PianoContainerFragment().show(fragment.parentFragmentManager, PianoContainerFragment.TAG)
            fragment.dismissAllowingStateLoss()
        }

        @JvmStatic
        fun onRequireLoginClick(model: RequireLoginModel, fragment: RequireLoginBottomSheetDialogFragment, view: View) {
            // Every other type only closes the prompt.
            if (model.type == RequireLoginType.PREMIUM) {
                val screen = Screens.InAppDetailsScreen(false)
                (fragment.requireActivity() as BaseActivity).activityComponent.topNavigatorController()
                    .navigate(NavigatorEvent(screen, Forward(screen)))
            }
            // This runs for every type, after any navigation.
            fragment.dismissAllowingStateLoss()
        }
    }
}
