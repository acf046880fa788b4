package ch.valneza.unity.ui.feature.articles.viewholders

import adservice.AdService
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.disco.R
import ch.valneza.unity.sdk.model.domain.FeedItem
import ch.valneza.unity.ui.base.misc.extensions.beGone
import ch.valneza.unity.ui.base.misc.extensions.beVisible

/**
 * A row for an ad element of the feed: asks the ad service for the element's ad unit; with no ad
 * the row collapses.
 */
class AdViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ad, parent, false)) {

    var lastAdsCallTime: Long? = null
        private set

    fun onBind(item: FeedItem) {
        lastAdsCallTime = System.currentTimeMillis()
        itemView.beVisible()
        AdService.requestAd(item.adUnit, object : AdService.Listener {
            override fun onAdLoaded(assets: Map<String, String>) {
                (itemView as TextView).text = assets["title"]
            }

            override fun onAdFailed(reason: String?) = itemView.beGone()
        })
    }
}
