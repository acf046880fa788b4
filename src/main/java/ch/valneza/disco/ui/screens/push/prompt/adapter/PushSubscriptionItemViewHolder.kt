/*
 * Binds one push subscription row with a title, a description and a switch whose checked state
 * mirrors the item's isEnabled on each bind. A tap anywhere on the row goes to a listener built
 * from the view, holder and item. The companion's onSwitcherClicked then gives haptic feedback and
 * reports the item and its adapter position to switcherClickListener.
 */
package ch.valneza.disco.ui.screens.push.prompt.adapter

import android.view.View
import android.view.ViewGroup
import ch.valneza.disco.R
import ch.valneza.disco.databinding.ItemPushGroupSettingsBinding
import ch.valneza.disco.ui.screens.base.BaseViewBindingRecyclerViewHolder
import ch.valneza.disco.ui.screens.push.model.PushItem
import ch.valneza.unity.ui.base.misc.extensions.inflater
import ch.valneza.unity.ui.base.misc.extensions.performHapticFeedback

class PushSubscriptionItemViewHolder(parent: ViewGroup) :
    BaseViewBindingRecyclerViewHolder<PushItem, ItemPushGroupSettingsBinding>(
        ItemPushGroupSettingsBinding.inflate(
            parent.context.inflater(),
            parent,
            false
        )
    ) {

    /**
     * This stays null until assigned after construction; while it is null, taps still give haptic
     * feedback but report nothing.
     */
    var switcherClickListener: ((item: PushItem, position: Int) -> Unit)? = null

    override fun onBind(item: PushItem?) {
        item ?: return
        itemView.setTag(R.id.viewType, item)

        with(binding) {
            ppiTitleTextView.text = item.title
            ppiSubTitleTextView.text = item.description
            ppiSwitcher.isChecked = item.isEnabled
        }

        itemView.setOnClickListener(PushSubscriptionClickListener(itemView, this, item))
    }

    companion object {
        @JvmStatic
        fun onSwitcherClicked(itemView: View, holder: PushSubscriptionItemViewHolder, item: PushItem, view: View) {
            itemView.performHapticFeedback(true)
            // The position is read at click time, so it reflects moves made since binding. It can
            // be RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
            holder.switcherClickListener?.invoke(item, holder.adapterPosition)
        }
    }
}
