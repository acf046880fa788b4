/*
 * A dialog that starts Piano sign-in as soon as its view exists and handles the result on the UI
 * thread. `close` posts the closing work to the view, and `closeTask` dismisses the dialog while
 * allowing state loss. Both the close button and a successful sign-in go through `close`.
 */
package ch.valneza.unity.piano.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.room.EndTransactionRunnable
import ch.valneza.disco.R
import ch.valneza.disco.databinding.FragmentPianoContainerBinding
import ch.valneza.disco.di.utils.DaggerUtils
import ch.valneza.disco.ui.screens.base.BaseActivity
import ch.valneza.unity.piano.domain.entitlement.PianoJWTTokensUpdater
import ch.valneza.unity.ui.base.misc.extensions.beGone
import javax.inject.Inject

/** The Piano sign-in: asks the sign-in service, closes once a user signed in, else says none did. */
class PianoContainerFragment : AppCompatDialogFragment() {

    @Inject
    lateinit var tokensUpdater: PianoJWTTokensUpdater

    var binding: FragmentPianoContainerBinding? = null
        private set

    override fun onAttach(context: Context) {
        // Injection runs before `super.onAttach`, so `tokensUpdater` is set before
        // `onViewCreated`. The host activity must be a BaseActivity, or the cast throws.
        DaggerUtils.injectIntoBaseNewFragmentInstance(requireActivity() as BaseActivity, this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentPianoContainerBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.fpcCloseButton?.setOnClickListener { close() }
        // A new sign-in starts each time the view is created, for example after recreation.
        tokensUpdater.signIn { isSignedIn ->
            view.post {
                if (isSignedIn) close()
                binding?.fpcProgressBar?.beGone()
                binding?.fpcMessageTextView?.setText(R.string.piano_signed_out)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment keeps no destroyed view while the dialog object lives on.
        binding = null
    }

    private fun close() {
        view?.post(EndTransactionRunnable(this, 2))
    }

    companion object {
        const val TAG = "PianoContainerFragment"

        @JvmStatic
        fun closeTask(fragment: PianoContainerFragment) = fragment.dismissAllowingStateLoss()
    }
}
