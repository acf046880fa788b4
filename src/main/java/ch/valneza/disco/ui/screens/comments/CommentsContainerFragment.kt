/*
 * Shows the comments in a child web fragment over a blurred copy of the parent's view. The URL
 * comes from the arguments set by newInstance. Closing removes this fragment from its parent's
 * manager.
 */
package ch.valneza.disco.ui.screens.comments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import ch.valneza.disco.R
import ch.valneza.disco.databinding.FragmentCommentsContainerBinding
import ch.valneza.disco.misc.utils.BlurUtils
import ch.valneza.disco.ui.screens.webView.WebViewFragment
import ch.valneza.unity.disco.base.ui.base.ViewBindingBaseFragment

/**
 * A story's comments over the story, which shows blurred behind them: the comments page in the
 * app's web page, and a button that closes them.
 */
class CommentsContainerFragment : ViewBindingBaseFragment<FragmentCommentsContainerBinding>() {

    override fun getBindingInflater() = FragmentCommentsContainerBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding there is no view, so nothing is set up.
        val binding = binding ?: return
        binding.commentsCloseButton.setOnClickListener(CommentsClickListener(this))
        // Without a parent view nothing is blurred; the blur's callback does nothing.
        parentFragment?.view?.let { BlurUtils().blur(it, binding.commentsBlurBackground) {} }
        // Runs only on first creation, because after recreation the child manager restores the web
        // fragment itself and replacing it would throw away the restored page.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.commentsWebContainer, WebViewFragment.newInstance(requireArguments().getString(ARG_URL).orEmpty()))
                .commit()
        }
    }

    companion object {
        private const val ARG_URL = "url"

        fun newInstance(commentsUrl: String) = CommentsContainerFragment().apply { arguments = bundleOf(ARG_URL to commentsUrl) }

        @JvmStatic
        fun onCloseClick(fragment: CommentsContainerFragment, view: View) {
            // Removes only this overlay and leaves the parent's other fragments as they are.
            fragment.parentFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }
}
