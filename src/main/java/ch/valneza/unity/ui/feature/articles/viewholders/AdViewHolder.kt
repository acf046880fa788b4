/*
 * Binds a feed item to the banner slot that is the row's root view.
 */
package ch.valneza.unity.ui.feature.articles.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.disco.R
import ch.valneza.unity.sdk.model.domain.FeedItem
import ch.valneza.unity.ui.feature.ads.UnityBbwAdView

/**
 * A row for an ad element of the feed: the banner slot of the element's ad unit; with no ad the row
 * collapses.
 */
class AdViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ad, parent, false)) {

    var lastAdsCallTime: Long? = null
        private set

    fun onBind(item: FeedItem) {
        // The cast below needs item_ad's root to be a UnityBbwAdView. lastAdsCallTime is set even
        // when the item has no ad unit.
        lastAdsCallTime = System.currentTimeMillis()
        (itemView as UnityBbwAdView).bind(item.adUnit)
    }
}
