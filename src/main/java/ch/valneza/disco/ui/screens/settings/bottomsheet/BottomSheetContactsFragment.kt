/*
 * Offers contact actions from a settings sheet. Tapping the e-mail or phone text opens a mail app
 * or the dialer, and the feedback button opens a mail draft filled with app and device details.
 * The close button goes back through the top navigator. Every intent passes through start, which
 * shows a short toast when no app can handle it. The e-mail and phone rows share one handler that
 * picks the action by view id.
 */
package ch.valneza.disco.ui.screens.settings.bottomsheet

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import ch.valneza.bzm.BuildConfig
import ch.valneza.disco.R
import ch.valneza.disco.databinding.FragmentContactsBinding
import ch.valneza.disco.ui.screens.main.components.topbar.TopBarActionClickListener

/** The newsroom's e-mail and phone, and feedback by e-mail with the app and device versions. */
class BottomSheetContactsFragment : BaseBottomSheetFragment<FragmentContactsBinding>() {

    override fun getBindingInflater(): (LayoutInflater, ViewGroup, Boolean) -> FragmentContactsBinding =
        FragmentContactsBinding::inflate

    /**
     * Null once the view is destroyed; the base class reads it right after inflation, when the
     * binding is set.
     */
    override fun getBottomSheetView() = binding?.fcBottomSheet

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.fcCloseButton.setOnClickListener(TopBarActionClickListener(this, 1))
        binding.fcEmailTextView.setOnClickListener(BottomSheetDispatchClickListener(this, 0))
        binding.fcPhoneTextView.setOnClickListener(BottomSheetDispatchClickListener(this, 0))
        binding.fcFeedbackButton.setOnClickListener(BottomSheetContactsClickListener(this))
    }

    private fun start(intent: Intent) {
        try {
            // Devices with no mail app or dialer throw here; the exception turns into a toast
            // instead of a crash.
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), R.string.settings_no_app, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        @JvmStatic
        fun onContactClick(fragment: BottomSheetContactsFragment, view: View) =
            fragment.getTopNavigatorController().onBackNavigation(false)

        @JvmStatic
        fun onContactItemClicked(fragment: BottomSheetContactsFragment, view: View) {
            when (view.id) {
                // A mailto URI with ACTION_SENDTO limits the choice to mail apps.
                R.id.fcEmailTextView -> fragment.start(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + fragment.getString(R.string.settings_contact_email))))
                // Spaces are removed for the tel URI, so "044 123 45 67" becomes "0441234567".
                R.id.fcPhoneTextView -> fragment.start(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fragment.getString(R.string.settings_contact_phone).replace(" ", ""))))
            }
        }

        @JvmStatic
        fun onContactsButtonClicked(fragment: BottomSheetContactsFragment, view: View) {
            val context = view.context
            fragment.start(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.settings_contact_email))).apply {
                // The subject holds the app name and version name; the body holds the version name
                // and code, the Android release and the device model.
                putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.settings_contact_feedback_subject, context.getString(R.string.app_name), BuildConfig.VERSION_NAME))
                putExtra(Intent.EXTRA_TEXT, context.getString(R.string.settings_contact_feedback_body,
                    BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE, Build.VERSION.RELEASE, Build.MODEL))
            })
        }
    }
}
