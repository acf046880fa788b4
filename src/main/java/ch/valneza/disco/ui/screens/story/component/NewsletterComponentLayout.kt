/*
 * Hosts the feed's newsletter row inside a story. bind swaps in a fresh NewsletterHolder, binds
 * the item and makes the layout visible. It routes the holder's send action to the processor's
 * subscribe and registers a result listener that rebinds the holder with the newsletter item found
 * in the processor's answer.
 */
package ch.valneza.disco.ui.screens.story.component

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ch.valneza.disco.domain.feeds.NewsletterFeedsItemNetworkProcessor
import ch.valneza.disco.model.DiscoNewsletterItem
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.NewsletterDelegate
import ch.valneza.unity.ui.base.misc.extensions.beVisible

/** A story's newsletter sign-up, shown as the feed's newsletter row; the answer is shown in place. */
class NewsletterComponentLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    fun bind(item: DiscoNewsletterItem, processor: NewsletterFeedsItemNetworkProcessor) {
        // Clears any earlier holder, so binding again shows one sign-up form, not two.
        removeAllViews()
        // Only the email is passed on; the item goes out as a list of itself.
        val holder = NewsletterDelegate.NewsletterHolder(context, this) { email, _, _ -> processor.subscribe(listOf(item), item, email) }
        addView(holder.itemView)
        holder.onBind(item)
        setSendResultListener(processor, holder)
        beVisible()
    }

    private fun setSendResultListener(processor: NewsletterFeedsItemNetworkProcessor, holder: NewsletterDelegate.NewsletterHolder) {
        // Replaces any listener already on the processor, so only the last bound layout gets
        // results. post runs the rebind on this view's UI thread.
        processor.sendResultListener = { items -> post(NewsletterSendRunnable(holder, items)) }
    }

    companion object {
        @JvmStatic
        fun applySendResult(holder: NewsletterDelegate.NewsletterHolder, items: List<*>) {
            (items.firstOrNull { it is DiscoNewsletterItem } as DiscoNewsletterItem?)?.let { holder.onBind(it) }
        }
    }
}
