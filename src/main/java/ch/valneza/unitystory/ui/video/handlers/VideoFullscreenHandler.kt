/*
 * Moves the WebChromeClient's custom view into the container and back. enter stores the view and
 * callback. enterFullscreenTask shows the view over the screen and asks for an ad.
 * exitFullscreenTask tears it down and hands the view back to the page.
 */
package ch.valneza.unitystory.ui.video.handlers

import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import androidx.core.view.WindowCompat
import androidx.room.TransactionSuccessfulRunnable
import androidx.core.view.WindowInsetsCompat
import ch.valneza.unity.ui.base.misc.extensions.beGone
import ch.valneza.unity.ui.base.misc.extensions.beVisible

/**
 * A story video's fullscreen: the page's video view goes into the fullscreen container over the
 * screen with the system bars hidden (with an ad when one is served), and back into the page when
 * it ends.
 */
class VideoFullscreenHandler(private val container: FrameLayout, private val window: Window?) {

    /**
     * Shares the container, so removeAllViews on exit takes the ad image too.
     */
    private val adHandler = AdHandler(container)
    private var videoView: View? = null
    private var callback: WebChromeClient.CustomViewCallback? = null

    /**
     * True from enter until the exit task has run, even before the view is shown.
     */
    val isFullscreen get() = videoView != null

    fun enter(view: View, customViewCallback: WebChromeClient.CustomViewCallback) {
        videoView = view
        callback = customViewCallback
        container.post(androidx.room.BeginDeferredRunnable(this, 1))
    }

    fun exit() = container.post(TransactionSuccessfulRunnable(this, 4))

    private fun systemBars(show: Boolean) {
        // Without a window, the bars are left as they are.
        val controller = window?.let { WindowCompat.getInsetsController(it, container) } ?: return
        if (show) controller.show(WindowInsetsCompat.Type.systemBars()) else controller.hide(WindowInsetsCompat.Type.systemBars())
    }

    companion object {
        @JvmStatic
        fun enterFullscreenTask(handler: VideoFullscreenHandler) {
            val view = handler.videoView ?: return
            (view.parent as? ViewGroup)?.removeView(view)
            handler.container.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            handler.container.beVisible()
            handler.systemBars(false)
            handler.adHandler.requestAd()
        }

        @JvmStatic
        fun exitFullscreenTask(handler: VideoFullscreenHandler) {
            // Nothing is done unless a view is shown, so a repeated exit has no effect.
            handler.videoView ?: return
            handler.container.removeAllViews()
            handler.container.beGone()
            handler.systemBars(true)
            // Tells the WebView the custom view is gone, after the bars come back; the fields are
            // cleared last.
            handler.callback?.onCustomViewHidden()
            handler.videoView = null
            handler.callback = null
        }
    }
}
