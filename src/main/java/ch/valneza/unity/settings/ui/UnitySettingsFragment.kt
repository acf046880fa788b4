/*
 * Shows which API type, base URL, tenant id and app version the SDK runs with, and lets the user
 * dispatch a typed link through the activity's AppNavigator. onViewCreated fills the summary and
 * installs a touch listener on the root and click listeners on both buttons, built with the
 * fragment. The companion's static functions take the fragment and the view and do the work.
 */
package ch.valneza.unity.settings.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import app.compat.ViewTouchListenerAdapter

import ch.valneza.bzm.BuildConfig
import ch.valneza.disco.ui.screens.settings.bottomsheet.bookmarks.BookmarksOnClickListener
import ch.valneza.unity.disco.base.R
import ch.valneza.unity.disco.base.ui.base.ViewBindingBaseFragment
import ch.valneza.unity.settings.databinding.FragmentUnitySettingsBinding
import ch.valneza.unity.ui.base.misc.extensions.appNavigator
import ch.valneza.unitysdk.data.local.UnityPreferenceUtils
import ch.valneza.unitysdk.data.remote.firebase.UnityFBConfigValuesProvider

import javax.inject.Inject

/**
 * The SDK's settings as the app uses them now, and a field to try an app link; a touch outside the
 * field closes the keyboard.
 */
class UnitySettingsFragment : ViewBindingBaseFragment<FragmentUnitySettingsBinding>() {

    @Inject
    lateinit var configValuesProvider: UnityFBConfigValuesProvider

    @Inject
    lateinit var preferenceUtils: UnityPreferenceUtils

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentUnitySettingsBinding =
        FragmentUnitySettingsBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // settings_unity_info must take four format arguments in this order: API type name, base
        // URL, tenant id and version name.
        binding.fusInfoTextView.text = getString(
            R.string.settings_unity_info, configValuesProvider.apiType.name, configValuesProvider.baseUrl,
            preferenceUtils.tenantId, BuildConfig.VERSION_NAME
        )
        binding.root.setOnTouchListener(ViewTouchListenerAdapter(this, 1))
        binding.fusBackButton.setOnClickListener(BookmarksOnClickListener(1, this))
        binding.fusOpenButton.setOnClickListener(BookmarksOnClickListener(1, this))
    }

    companion object {
        @JvmStatic
        fun handleTouch(fragment: UnitySettingsFragment, view: View, event: MotionEvent): Boolean {
            // Only the first touch of a gesture acts, so a drag does not repeat the keyboard call.
            if (event.action == MotionEvent.ACTION_DOWN) {
                fragment.binding?.fusDeepLinkEditText?.clearFocus()
                (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(view.windowToken, 0)
            }
            // Returning false leaves the event unconsumed, so the touch still reaches the root's
            // other handling.
            return false
        }

        @JvmStatic
        fun onViewClick(fragment: UnitySettingsFragment, view: View) {
            when (view.id) {
                R.id.fusBackButton -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                R.id.fusOpenButton -> {
                    // A missing binding or text gives an empty string, which is still dispatched.
                    // trim drops pasted spaces, so "  abc " becomes "abc".
                    val link = fragment.binding?.fusDeepLinkEditText?.text?.toString()?.trim().orEmpty()
                    // appNavigator needs an AppNavigator.Owner somewhere in the context chain. The
                    // toast is the onNotHandled callback the navigator receives.
                    view.context.appNavigator().dispatchDeepLink(link) {
                        Toast.makeText(view.context, R.string.settings_deep_link_not_handled, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
