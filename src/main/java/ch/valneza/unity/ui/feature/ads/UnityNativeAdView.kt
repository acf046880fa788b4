/*
 * Loads one native ad into this frame. loadAd checks the shared AdStateManager, records the
 * request time and shows the optional loading layout. When the ad service answers, it either hands
 * the template to the renderer or collapses, and then tells the listener.
 */
package ch.valneza.unity.ui.feature.ads

import adservice.AdService
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import ch.valneza.unity.sdk.model.domain.NativeAdTeaser
import ch.valneza.unity.ui.base.misc.extensions.beGone
import ch.valneza.unity.ui.base.misc.extensions.beVisible
import ch.valneza.unity.ui.feature.ads.data.UnityTemplateAd

/**
 * Asks the ad service for the slot's ad and hands it to the renderer, which draws it into this
 * view; while asking it shows the loading layout, and with no ad it collapses.
 */
class UnityNativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var lastAdsCallTime: Long? = null
        private set

    fun loadAd(
        teaser: NativeAdTeaser,
        stateManager: AdStateManager,
        listener: UnityAdListener,
        @LayoutRes loadingLayout: Int?,
        renderer: (UnityTemplateAd?, UnityNativeAdView, () -> Unit) -> Unit,
        onClick: () -> Unit
    ) {
        // The first call on a view always requests, and later ones wait for the interval. With the
        // 60 000 ms default, an ad asked for at 1 000 makes a call at 30 000 return and keep the
        // current content.
        if (lastAdsCallTime != null && !stateManager.shouldRequest(teaser.id)) return
        lastAdsCallTime = stateManager.onAdRequested(teaser.id, System.currentTimeMillis())
        removeAllViews()
        beVisible()
        // Added straight into this frame, and removed again by removeAllViews when the answer
        // comes.
        loadingLayout?.let { LayoutInflater.from(context).inflate(it, this, true) }
        AdService.requestAd(teaser.adUnit, object : AdService.Listener {
            override fun onAdLoaded(assets: Map<String, String>) {
                removeAllViews()
                renderer(UnityTemplateAd.fromAssets(teaser.id, assets), this@UnityNativeAdView, onClick)
                listener.onAdLoaded(teaser.id)
            }

            override fun onAdFailed(reason: String?) {
                removeAllViews()
                beGone()
                listener.onAdFailed(teaser.id, reason)
            }
        })
    }
}
