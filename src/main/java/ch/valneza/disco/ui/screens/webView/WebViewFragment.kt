/*
 * Shows one URL in a WebView with a top bar holding the page title, a progress bar, close and
 * browser buttons, and an error view. The WebView's clients write the title and progress into
 * LiveData, which observers bound to the view lifecycle copy into the views. A lifecycle observer
 * passes resume, pause and destroy on to the WebView, and the WebView state is saved with the
 * fragment so a recreated view goes on from the same page. The companion's static functions take
 * the fragment or binding as an argument instead of capturing it.
 */
package ch.valneza.disco.ui.screens.webView

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import ch.valneza.disco.databinding.FragmentWebviewBinding
import ch.valneza.disco.ui.screens.main.components.topbar.TopBarNavClickListener
import ch.valneza.disco.ui.screens.main.components.topbar.TopBarSettingsClickListener
import ch.valneza.unity.disco.base.ui.base.BackButtonListener
import ch.valneza.unity.disco.base.ui.base.ViewBindingBaseFragment
import ch.valneza.unity.ui.base.misc.extensions.appNavigator
import ch.valneza.unity.ui.base.misc.extensions.beGone
import ch.valneza.unity.ui.base.misc.extensions.beVisible
import ch.valneza.unity.ui.base.misc.extensions.beVisibleIf

/**
 * The app's web page: a URL in a WebView with its title and loading progress; back goes back in
 * the page's history first. Created for a URL by newInstance.
 */
class WebViewFragment : ViewBindingBaseFragment<FragmentWebviewBinding>(), BackButtonListener {

    /**
     * Kept in LiveData so values that arrive while the view is stopped are shown once it is
     * started again.
     */
    private val pageTitle = MutableLiveData<String?>()
    private val progress = MutableLiveData<Int>()

    override fun getBindingInflater() = FragmentWebviewBinding::inflate

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding no view exists, so nothing is set up.
        val binding = binding ?: return
        binding.errorView.setOnClickListener(WebViewClickListener(binding, 0))
        binding.closeButton.setOnClickListener(TopBarNavClickListener(this, 1))
        binding.browserButton.setOnClickListener(TopBarSettingsClickListener(this, 2))
        // Observers are bound to viewLifecycleOwner, so they go away with the view and a recreated
        // view observes afresh.
        pageTitle.observe(viewLifecycleOwner, WebViewChangeObserver { title: Any? -> binding.titleTextView.text = title as String? })
        progress.observe(viewLifecycleOwner, WebViewObserver({ value: Any? ->
            binding.progressBar.progress = value as Int
            // The bar is hidden once loading reaches 100 and shown again when a new load starts
            // below it.
            binding.progressBar.beVisibleIf(value < 100)
        }, 0))
        // The WebView is paused, resumed and finally destroyed along with the fragment's view.
        viewLifecycleOwner.lifecycle.addObserver(WebViewLifecycleObserver(this))
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(webView: WebView, url: String?) {
                // The title is read after each finished page, so it follows links the user taps.
                pageTitle.value = webView.title
            }

            override fun onReceivedError(webView: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Only a failure of the page itself shows the error view; failing images or
                // scripts leave the page as it is.
                if (request.isForMainFrame) binding.errorView.beVisible()
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(webView: WebView, newProgress: Int) {
                progress.value = newProgress
            }
        }
        // A new fragment, or a state restoreState cannot use (it then returns null), loads the
        // argument URL; a URL missing from the arguments leaves the page blank.
        if (savedInstanceState == null || binding.webView.restoreState(savedInstanceState) == null) {
            requireArguments().getString(ARG_URL)?.let { binding.webView.loadUrl(it) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Before onCreateView or after onDestroyView the binding is null and no WebView state is
        // saved.
        binding?.webView?.saveState(outState)
    }

    override fun onBackPressed(isFromBusinessLogic: Boolean): Boolean {
        val webView = binding?.webView ?: return false
        // A back from business logic, or a page with no history, is not consumed, so the caller
        // handles it; otherwise one step back in the page's history.
        if (isFromBusinessLogic || !webView.canGoBack()) return false
        webView.goBack()
        return true
    }

    companion object {
        private const val ARG_URL = "url"

        fun newInstance(url: String) = WebViewFragment().apply { arguments = bundleOf(ARG_URL to url) }

        @JvmStatic
        fun invokeObserverCallback(callback: (Any?) -> Unit, value: Any?) = callback(value)

        /** The error view: hidden, and the page loaded again. */
        @JvmStatic
        fun onErrorViewClick(binding: FragmentWebviewBinding, view: View) {
            binding.errorView.beGone()
            binding.webView.reload()
        }

        @JvmStatic
        fun onLifecycleStateChanged(fragment: WebViewFragment, owner: LifecycleOwner, event: Lifecycle.Event) {
            // Events after the view is gone find no binding and do nothing.
            val webView = fragment.binding?.webView ?: return
            when (event) {
                Lifecycle.Event.ON_RESUME -> webView.onResume()
                Lifecycle.Event.ON_PAUSE -> webView.onPause()
                // ON_DESTROY comes before onDestroyView clears the binding, so the WebView is
                // still reachable here.
                Lifecycle.Event.ON_DESTROY -> webView.destroy()
                else -> Unit
            }
        }

        @JvmStatic
        fun onNavigationClick(fragment: WebViewFragment, view: View) {
            fragment.parentFragmentManager.popBackStack()
        }

        /** Opens the page shown in the device's browser. */
        @JvmStatic
        fun onBrowserClick(fragment: WebViewFragment, view: View) {
            // The page shown now comes first, then the argument URL; with neither, nothing is
            // opened.
            val url = fragment.binding?.webView?.url ?: fragment.requireArguments().getString(ARG_URL) ?: return
            fragment.requireContext().appNavigator().openExternalBrowser(url, true)
        }
    }
}
