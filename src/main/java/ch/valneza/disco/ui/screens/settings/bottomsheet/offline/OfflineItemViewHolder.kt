/*
 * Binds one offline category row: it shows the item's title and switch state, tags the row view
 * with the item, and installs a click listener built from the row, the holder and the item.
 * onItemClick gives haptic feedback and reports the item and the holder's current adapter position
 * through switcherClickListener, which the holder's owner sets.
 */
package ch.valneza.disco.ui.screens.settings.bottomsheet.offline

import android.view.View
import android.view.ViewGroup
import ch.valneza.disco.R
import ch.valneza.disco.databinding.ItemOfflineItemSettingsBinding
import ch.valneza.disco.ui.screens.base.BaseViewBindingRecyclerViewHolder
import ch.valneza.disco.ui.screens.settings.bottomsheet.offline.model.OfflineDefaultItem
import ch.valneza.unity.ui.base.misc.extensions.inflater
import ch.valneza.unity.ui.base.misc.extensions.performHapticFeedback

class OfflineItemViewHolder(
    parent: ViewGroup
) : BaseViewBindingRecyclerViewHolder<OfflineDefaultItem, ItemOfflineItemSettingsBinding>(
    ItemOfflineItemSettingsBinding.inflate(
        parent.context.inflater(), parent, false
    )
) {

    var switcherClickListener: ((OfflineDefaultItem, Int) -> Unit)? = null

    override fun onBind(item: OfflineDefaultItem?) {
        // A null item leaves the row showing whatever it was last bound to.
        item ?: return

        itemView.setTag(R.id.viewType, item)

        with(binding) {
            ioisTitleTextView.text = item.title
            ioisSwitcher.isChecked = item.isEnabled
        }

        itemView.setOnClickListener(OfflineItemClickListener(itemView, this, item))
    }

    companion object {
        @JvmStatic
        fun onItemClick(itemView: View, holder: OfflineItemViewHolder, item: OfflineDefaultItem, view: View) {
            itemView.performHapticFeedback(true)
            holder.switcherClickListener?.invoke(item, holder.adapterPosition)
        }
    }
}
