/*
 * Shows a remote-config alert as a dialog. `newInstance` copies the message's title, text, button
 * label, link and parsed blocking flag into arguments, and `onViewCreated` reads them back into
 * the view. A board that isn't blocking is cancellable and also gets a close button.
 */
package ch.valneza.unity.firebase.events.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import ch.valneza.disco.databinding.FragmentGenericBoardBinding
import ch.valneza.unity.firebase.events.model.FirebaseConfigMessage
import ch.valneza.unity.ui.base.misc.extensions.appNavigator
import ch.valneza.unity.ui.base.misc.extensions.beVisibleIf

/**
 * A "board_generic" alert: its title and text, and a button that opens its link in the app's browser;
 * a blocking board closes only through that button.
 */
class GenericBoardDialogFragment : AppCompatDialogFragment() {

    var binding: FragmentGenericBoardBinding? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentGenericBoardBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val url = args.getString(ARG_URL)
        // Back presses and outside taps can dismiss only a board that isn't blocking.
        isCancelable = !args.getBoolean(ARG_BLOCKING)
        binding?.apply {
            fgbTitleTextView.text = args.getString(ARG_TITLE)
            fgbTextView.text = args.getString(ARG_TEXT)
            // Without a configured label, the button shows the platform's "OK" text.
            fgbButton.text = args.getString(ARG_BUTTON) ?: getString(android.R.string.ok)
            // Shown when there is a link to open, or when the board is blocking, since then it is
            // the only way to close it. On a blocking board without a link it just dismisses.
            fgbButton.beVisibleIf(!url.isNullOrEmpty() || !isCancelable)
            fgbButton.setOnClickListener {
                if (!url.isNullOrEmpty()) requireActivity().appNavigator().openInternalBrowser(url)
                // Dismisses after the link is opened. Allowing state loss means a tap that lands
                // after the state was saved doesn't throw.
                dismissAllowingStateLoss()
            }
            // The close button appears only on a cancellable board.
            fgbCloseButton.beVisibleIf(isCancelable)
            fgbCloseButton.setOnClickListener { dismissAllowingStateLoss() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment keeps no reference to the destroyed view.
        binding = null
    }

    companion object {
        const val TAG = "GenericBoardDialogFragment"
        private const val ARG_TITLE = "title"
        private const val ARG_TEXT = "text"
        private const val ARG_BUTTON = "button"
        private const val ARG_URL = "url"
        private const val ARG_BLOCKING = "blocking"

        fun newInstance(message: FirebaseConfigMessage) = GenericBoardDialogFragment().apply {
            arguments = bundleOf(
                ARG_TITLE to message.title, ARG_TEXT to message.text, ARG_BUTTON to message.buttonLabel,
                ARG_URL to message.buttonCustomUrl, ARG_BLOCKING to (message.blocking?.toIntOrNull() == 1)
            )
        }
    }
}
