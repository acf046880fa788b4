/*
 * Keeps one banner slot in step with the ad service. bind stores the ad unit, loadTask requests
 * its ad and stores the assets, and showTask or hideTask apply them to the title and the hybrid
 * creative view. Work is posted to the view's own queue rather than run inside the caller or the
 * ad callback. runAdViewUpdate reposts updateRunnable every REFRESH_INTERVAL_MILLIS while the view
 * is attached.
 */
package ch.valneza.unity.ui.feature.ads

import adservice.AdService
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.room.BeginExclusiveRunnable
import androidx.room.BeginExclusiveWithListenerRunnable
import androidx.room.EndTransactionRunnable
import ch.valneza.disco.domain.analytics.firebase.FirebaseTrackerRunnable
import ch.valneza.disco.domain.feeds.FeedItemRunnable
import ch.valneza.unity.disco.base.domain.analytics.parcely.ParselyHelperRunnable
import ch.valneza.unity.ui.base.misc.extensions.beGone
import ch.valneza.unity.ui.base.misc.extensions.beVisible
import ch.valneza.unity.ui.base.misc.extensions.beVisibleIf

/**
 * A banner ad slot: asks the ad service for its ad unit's ad and shows its title and HTML
 * creative, collapses when there is none, and asks again every refresh interval while attached.
 */
class UnityBbwAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Null makes loadTask hide the slot without sending any request.
     */
    var adUnit: String? = null
        private set
    /**
     * Null after a failure or after reloadTask, and showTask then hides the slot.
     */
    var assets: Map<String, String>? = null
        private set

    val titleView = TextView(context).apply { gravity = Gravity.CENTER }
    val hybridAdView = UnityHybridAdView(context)

    /**
     * One shared instance, so removeCallbacks can cancel whichever copy is pending.
     */
    private val updateRunnable = ParselyHelperRunnable(this, 1)

    init {
        orientation = VERTICAL
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(hybridAdView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Stays collapsed until an ad's assets arrive.
        beGone()
    }

    fun bind(adUnit: String?) {
        this.adUnit = adUnit
        post(FeedItemRunnable(this, 1))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        post(FirebaseTrackerRunnable(this, 1))
    }

    /** A list measures its rows whether shown or not: a slot with no ad takes no space there. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
        if (visibility == GONE) setMeasuredDimension(0, 0) else super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    override fun onDetachedFromWindow() {
        // Cancelled before detaching, so no refresh stays queued for a detached view.
        removeCallbacks(updateRunnable)
        super.onDetachedFromWindow()
    }

    companion object {
        const val REFRESH_INTERVAL_MILLIS = 60_000L

        @JvmStatic
        fun reloadTask(view: UnityBbwAdView) {
            view.assets = null
            view.post(BeginExclusiveRunnable(view, 3))
        }

        @JvmStatic
        fun scheduleUpdateTask(view: UnityBbwAdView) {
            // Removing first keeps just one pending copy: calls at 0 s and 20 s give a single run
            // at 80 s.
            view.removeCallbacks(view.updateRunnable)
            view.postDelayed(view.updateRunnable, REFRESH_INTERVAL_MILLIS)
        }

        @JvmStatic
        fun runAdViewUpdate(view: UnityBbwAdView) {
            // A detached view ends the chain here because nothing is reposted.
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
                    // The assets are stored before posting, so the posted work sees the new map.
                    view.post(BeginExclusiveWithListenerRunnable(view, 1))
                }

                override fun onAdFailed(reason: String?) {
                    view.assets = null
                    view.post(EndTransactionRunnable(view, 3))
                }
            })
        }

        @JvmStatic
        fun showTask(view: UnityBbwAdView) {
            // No assets means the slot collapses.
            val assets = view.assets ?: return hideTask(view)
            view.titleView.text = assets["title"]
            // The title view collapses when the ad has no "title" asset.
            view.titleView.beVisibleIf(assets["title"] != null)
            // This sets a LiveData value, so this code must run on the main thread.
            view.hybridAdView.adString.value = assets["html"]
            view.beVisible()
        }

        @JvmStatic
        fun hideTask(view: UnityBbwAdView) {
            // Both the creative's ad string and the whole slot are cleared, so a later attach of
            // the hybrid view receives null.
            view.hybridAdView.adString.value = null
            view.beGone()
        }
    }
}
