/*
 * A dialog asking whether the user likes the app. Both buttons post a task onto the dialog's view;
 * a yes leads to showTask, which asks Play for a review flow and launches it over the activity,
 * and the dialog is dismissed in either case.
 */
package ch.valneza.unity.appreview.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.room.RemoveObserverRunnable
import androidx.room.TransactionSuccessfulRunnable
import ch.valneza.disco.R
import ch.valneza.disco.databinding.FragmentAppReviewPromptBinding
import ch.valneza.disco.ui.screens.paywallInfo.PaywallInfoClickListener
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import timber.log.Timber

/** Asks whether the user likes the app; a yes leads to the store's in-app review. */
class AppReviewPromptDialogFragment : AppCompatDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    var binding: FragmentAppReviewPromptBinding? = null
        private set

    /**
     * Created on first use, which needs the fragment attached, since requireContext throws
     * otherwise.
     */
    val reviewManager: ReviewManager by lazy { ReviewManagerFactory.create(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentAppReviewPromptBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both buttons get the same listener; onPromptButtonClicked tells them apart by the
        // clicked view's id.
        binding?.farpYesButton?.setOnClickListener(PaywallInfoClickListener(1, this))
        binding?.farpNoButton?.setOnClickListener(PaywallInfoClickListener(1, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val TAG = "AppReviewPromptDialogFragment"

        @JvmStatic
        fun onPromptButtonClicked(fragment: AppReviewPromptDialogFragment, view: View) {
            // Once the view is gone no task is posted.
            val root = fragment.view ?: return
            // Posting lets the click finish before the next step runs.
            root.post(if (view.id == R.id.farpYesButton) TransactionSuccessfulRunnable(fragment, 1) else RemoveObserverRunnable(fragment, 1))
        }

        /** The store's review sheet over the activity; the prompt closes either way. */
        @JvmStatic
        fun showTask(fragment: AppReviewPromptDialogFragment) {
            // The activity is taken before dismissing, so the review flow can still launch over it
            // after the dialog closes.
            val activity = fragment.activity ?: return
            val manager = fragment.reviewManager
            // The request runs asynchronously; a failure is only logged and the user sees no
            // review sheet.
            manager.requestReviewFlow().addOnCompleteListener { request ->
                if (request.isSuccessful) manager.launchReviewFlow(activity, request.result)
                else Timber.w(request.exception, "No in-app review")
            }
            // Dismissal does not wait for the review request, so the dialog closes at once.
            dismissTask(fragment)
        }

        @JvmStatic
        fun dismissTask(fragment: AppReviewPromptDialogFragment) = fragment.dismissAllowingStateLoss()
    }
}
