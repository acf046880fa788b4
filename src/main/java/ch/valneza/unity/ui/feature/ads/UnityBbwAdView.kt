package ch.valneza.unity.ui.feature.ads

import adservice.AdService
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import ch.valneza.unity.ui.base.misc.extensions.beGone
import ch.valneza.unity.ui.base.misc.extensions.beVisible
import ch.valneza.unity.ui.base.misc.extensions.beVisibleIf

/**
 * A banner ad slot: asks the ad service for its ad unit's ad and shows its title and HTML
 * creative, collapses when there is none, and asks again every refresh interval while attached.
 */
class UnityBbwAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    var adUnit: String? = null
        private set
    var assets: Map<String, String>? = null
        private set

    val titleView = TextView(context).apply { gravity = Gravity.CENTER }
    val hybridAdView = UnityHybridAdView(context)

    private val updateRunnable = Runnable { runAdViewUpdate(this) }

    init {
        orientation = VERTICAL
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(hybridAdView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        beGone()
    }

    fun bind(adUnit: String?) {
        this.adUnit = adUnit
        post { setBinding(this) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        post { setupListeners(this) }
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(updateRunnable)
        super.onDetachedFromWindow()
    }

    companion object {
        const val REFRESH_INTERVAL_MILLIS = 60_000L

        @JvmStatic
        fun setBinding(view: UnityBbwAdView) {
            view.assets = null
            loadTask(view)
        }

        @JvmStatic
        fun setupListeners(view: UnityBbwAdView) {
            view.removeCallbacks(view.updateRunnable)
            view.postDelayed(view.updateRunnable, REFRESH_INTERVAL_MILLIS)
        }

        @JvmStatic
        fun runAdViewUpdate(view: UnityBbwAdView) {
            if (!view.isAttachedToWindow) return
            loadTask(view)
            view.postDelayed(view.updateRunnable, REFRESH_INTERVAL_MILLIS)
        }

        @JvmStatic
        fun loadTask(view: UnityBbwAdView) {
            val adUnit = view.adUnit ?: return hideTask(view)
            AdService.requestAd(adUnit, object : AdService.Listener {
                override fun onAdLoaded(assets: Map<String, String>) {
                    view.assets = assets
                    view.post { showTask(view) }
                }

                override fun onAdFailed(reason: String?) {
                    view.assets = null
                    view.post { hideTask(view) }
                }
            })
        }

        @JvmStatic
        fun showTask(view: UnityBbwAdView) {
            val assets = view.assets ?: return hideTask(view)
            view.titleView.text = assets["title"]
            view.titleView.beVisibleIf(assets["title"] != null)
            view.hybridAdView.adString.value = assets["html"]
            view.beVisible()
        }

        @JvmStatic
        fun hideTask(view: UnityBbwAdView) {
            view.hybridAdView.adString.value = null
            view.beGone()
        }
    }
}
