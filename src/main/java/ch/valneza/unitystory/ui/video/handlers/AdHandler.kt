/*
 * Puts one ad into the fullscreen video's container. requestAd posts the request, a loaded ad adds
 * its image, and a tap opens the link and hides the image.
 */
package ch.valneza.unitystory.ui.video.handlers

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import adservice.AdService
import ch.valneza.disco.R
import ch.valneza.disco.ui.screens.menu.adapter.viewholders.MenuClickListener
import ch.valneza.unity.ui.base.misc.extensions.appNavigator
import ch.valneza.unity.ui.base.misc.extensions.beGone
import ch.valneza.unity.ui.base.misc.extensions.convertDpToPixels

/**
 * The ad over a story's fullscreen video: asked for when the video goes fullscreen; a filled slot
 * shows its picture (named by its "imageUrl"), and a tap opens its "clickUrl" and closes it.
 */
class AdHandler(private val container: FrameLayout) {

    /**
     * Belongs to the last ad shown; an ad without one opens nothing.
     */
    private var clickUrl: String? = null

    fun requestAd() = container.post(PlayerActionRunnable(this, 0))

    private fun show(assets: Map<String, String>) {
        clickUrl = assets["clickUrl"]
        val image = ImageView(container.context)
        // A fixed drawable is shown, and imageUrl only serves as the content description.
        image.setImageResource(R.drawable.story_ad_placeholder)
        image.contentDescription = assets["imageUrl"]
        image.setOnClickListener(MenuClickListener(1, this, image))
        // A 96 dp square pinned to the bottom end corner, over the video.
        val size = container.context.convertDpToPixels(AD_SIZE_DP)
        container.addView(image, FrameLayout.LayoutParams(size, size, Gravity.BOTTOM or Gravity.END))
    }

    companion object {
        const val AD_UNIT = "story-video"
        private const val AD_SIZE_DP = 96

        @JvmStatic
        fun handleAction(handler: AdHandler) = AdService.requestAd(AD_UNIT, object : AdService.Listener {
            override fun onAdLoaded(assets: Map<String, String>) = handler.show(assets)

            // A failed request leaves the video without an ad.
            override fun onAdFailed(reason: String) = Unit
        })

        @JvmStatic
        fun onAdImageClicked(handler: AdHandler, image: ImageView, view: View) {
            handler.clickUrl?.let { view.context.appNavigator().openExternalBrowser(it, false) }
            // The image goes away even when there was no link to open.
            image.beGone()
        }
    }
}
