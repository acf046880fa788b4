/*
 * Ties a native ad row's bind and attach events to UnityNativeAdView.loadAd. Bind stores the
 * teaser, and a load happens only while the row is attached, so onAttach and onDetach must be
 * called as the row is attached and detached.
 */
package ch.valneza.unity.ui.feature.articles.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.disco.R
import ch.valneza.unity.sdk.model.domain.NativeAdTeaser
import ch.valneza.unity.ui.feature.ads.AdStateManager
import ch.valneza.unity.ui.feature.ads.UnityAdListener
import ch.valneza.unity.ui.feature.ads.UnityNativeAdView
import ch.valneza.unity.ui.feature.ads.data.UnityTemplateAd

/**
 * A row holding one native ad slot. The ad is asked for on bind while the row is attached, or
 * when it is attached later; onAdClick runs when the drawn ad is tapped.
 */
class UnityNativeAdViewHolder(
    @LayoutRes layoutId: Int,
    parent: ViewGroup,
    private val unityAdListener: UnityAdListener,
    private val onAdClick: () -> Unit,
    private val adStateManager: AdStateManager,
    private val renderer: (UnityTemplateAd?, UnityNativeAdView, () -> Unit) -> Unit,
    private val showLoading: Boolean,
    @LayoutRes private val loadingLayout: Int
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    /**
     * The row layout must contain iunaAdView.
     */
    val unityNativeAdView: UnityNativeAdView = itemView.findViewById(R.id.iunaAdView)
    private var teaser: NativeAdTeaser? = null
    private var isAttached = false

    fun onBind(teaser: NativeAdTeaser) {
        this.teaser = teaser
        // If the row is bound while detached, the load waits for onAttach.
        if (isAttached) load()
    }

    fun onAttach() {
        isAttached = true
        // Every attach asks again, and the state manager's interval keeps a quick reattach from
        // sending a new request.
        load()
    }

    fun onDetach() {
        isAttached = false
    }

    private fun load() {
        teaser?.let {
            // With showLoading false, the loading layout is null and none is shown.
            unityNativeAdView.loadAd(it, adStateManager, unityAdListener, loadingLayout.takeIf { showLoading }, renderer, onAdClick)
        }
    }
}
