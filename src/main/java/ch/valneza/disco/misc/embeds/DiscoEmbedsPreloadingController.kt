/*
 * Creates the view types and web view holders for embed rows in a feed list; each holder reports
 * taps back through the single click listener.
 */
package ch.valneza.disco.misc.embeds

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.disco.model.DiscoEmbedTeaser
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.model.UIArticleTeaserModel
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.EmbedDelegate
import ch.valneza.unity.ui.misc.extensions.model.getAdsUniqueId

/**
 * Gives every embed its own view type, so a row keeps its loaded page instead of being recycled
 * for another embed. A link tapped in an embed opens like an article row.
 */
class DiscoEmbedsPreloadingController(
    private val activity: Activity,
    private val clickListener: (DiscoFeedItem) -> Unit
) {
    /**
     * The type is ignored, so every embed type builds the same holder. The first callback wraps
     * what it receives in a UIArticleTeaserModel, and the second passes the item on unchanged.
     */
    fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder =
        EmbedDelegate.EmbedWebViewHolder(activity, parent, { clickListener(UIArticleTeaserModel(it)) }, clickListener)

    companion object {
        fun getItemViewTypeForElement(element: DiscoEmbedTeaser, position: Int): Int =
            getAdsUniqueId("embed:" + element.linkedElement?.id, position)
    }
}
