/*
 * The ad markup flows through adString. The observer is registered only while the view is
 * attached, and onAdStringChanged loads non-empty markup into the WebView and shows the frame.
 */
package ch.valneza.unity.ui.feature.ads

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import ch.valneza.disco.ui.screens.feeds.FeedsMultiObserver
import ch.valneza.unity.ui.base.misc.extensions.beGone
import ch.valneza.unity.ui.base.misc.extensions.beVisible

/** An HTML ad creative drawn by a WebView in the app's layout: shows the markup its ad string holds, collapses without. */
class UnityHybridAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val adString = MutableLiveData<String?>()
    val webView = WebView(context)

    private val observer = FeedsMultiObserver(this, 2)

    init {
        addView(webView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        beGone()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeForever has no lifecycle owner, so the removal in onDetachedFromWindow is what
        // releases the view. It also hands over the current value at once.
        adString.observeForever(observer)
    }

    override fun onDetachedFromWindow() {
        adString.removeObserver(observer)
        super.onDetachedFromWindow()
    }

    companion object {
        @JvmStatic
        fun onAdStringChanged(view: UnityHybridAdView, html: String?) {
            if (html.isNullOrEmpty()) {
                view.beGone()
                return
            }
            // A null base URL loads the page as about:blank, so relative links in the markup do
            // not resolve.
            view.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
            view.beVisible()
        }
    }
}
