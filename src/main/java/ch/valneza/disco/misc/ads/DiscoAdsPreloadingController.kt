/*
 * Supplies the view types and holders for ad rows in a feed list. The type comes from the linked
 * element's id and the row position, and every such type builds the same AdViewHolder.
 */
package ch.valneza.disco.misc.ads

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.disco.model.UIArticleTeaserModel
import ch.valneza.unity.ui.feature.articles.viewholders.AdViewHolder
import ch.valneza.unity.ui.misc.extensions.model.getAdsUniqueId

/**
 * Gives every ad element its own view type, so an ad row is never recycled for another slot and
 * keeps the ad it has loaded.
 */
class DiscoAdsPreloadingController {

    fun getItemViewTypeForElement(item: UIArticleTeaserModel, position: Int): Int =
        getAdsUniqueId(item.linkedElement.id, position)

    /**
     * The type is ignored, so every ad type is created alike.
     */
    fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder = AdViewHolder(parent)
}
