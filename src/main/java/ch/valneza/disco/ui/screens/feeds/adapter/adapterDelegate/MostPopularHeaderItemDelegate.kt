/*
 * Renders the collapsible "most popular" header row in the feed list. The delegate claims
 * positions holding a DiscoMostPopularHeader and creates a holder inflated from
 * ItemHeaderMostPopularBinding. The holder binds the title and picks the arrow icon from the
 * header's open state. Row clicks go through a listener built from the item and holder, and the
 * companion's handleClick passes the item to the optional callback and then gives haptic feedback.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.disco.R
import ch.valneza.disco.databinding.ItemHeaderMostPopularBinding
import ch.valneza.disco.misc.ui.adapterdelegates.AdapterDelegate
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.model.DiscoMostPopularHeader
import ch.valneza.disco.ui.screens.base.BaseViewBindingRecyclerViewHolder
import ch.valneza.unity.ui.base.misc.extensions.performHapticFeedback

class MostPopularHeaderItemDelegate(
    val activity: Activity,
    val clickListener: ((DiscoFeedItem) -> Unit)? = null
) : AdapterDelegate<List<DiscoFeedItem>>() {

    /**
     * Only the runtime type of the item decides. The position must lie within items, or the list
     * access throws.
     */
    override fun isForViewType(items: List<DiscoFeedItem>, position: Int): Boolean {
        return items[position] is DiscoMostPopularHeader
    }

    override fun onCreateViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        return MostPopularHeaderItemViewHolder(
            context = activity,
            parent = parent,
            clickListener = clickListener
        )
    }

    override fun onBindViewHolder(
        items: List<DiscoFeedItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast assumes only holders from this delegate's onCreateViewHolder arrive here.
        // Payloads are ignored, so every bind redraws the whole row.
        with(holder as MostPopularHeaderItemViewHolder) {
            // The type is checked again so that a non-header item is skipped silently instead of
            // being bound.
            if (items[position] is DiscoMostPopularHeader) onBind(items[position])
        }
    }

    class MostPopularHeaderItemViewHolder(
        val context: Context,
        parent: ViewGroup?,
        val clickListener: ((DiscoFeedItem) -> Unit)? = null
    ) : BaseViewBindingRecyclerViewHolder<DiscoFeedItem, ItemHeaderMostPopularBinding>(
        ItemHeaderMostPopularBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
    ) {
        override fun onBind(item: DiscoFeedItem?) {
            super.onBind(item)
            if (item is DiscoMostPopularHeader) {
                // A fresh listener is set on each bind, so a recycled row reports the header it
                // now shows rather than an earlier one.
                itemView.setOnClickListener(MultiViewHolderClickListener(item, 0, this))
                itemView.setTag(R.id.viewType, item)
                binding.ihmpTitleTextView.text = item.title

                // If isOpened is true the icon is ic_arrow_up, otherwise ic_arrow_down.
                if (item.isOpened) {
                    binding.ihmpArrowImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_arrow_up
                        )
                    )
                } else {
                    binding.ihmpArrowImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_arrow_down
                        )
                    )
                }
            }

        }

        companion object {
            @JvmStatic
            fun handleClick(holder: MostPopularHeaderItemViewHolder, item: DiscoFeedItem, view: View) {
                // The callback is optional. When it is null, only the haptic feedback runs.
                holder.clickListener?.invoke(item)
                view.performHapticFeedback(true)
            }
        }
    }
}
