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

    override fun onBind(value: OfflineDefaultItem?) {
        // A null item leaves the row showing its previous contents and listener.
        value ?: return

        itemView.setTag(R.id.viewType, value)
        val root = itemView

        with(binding) {
            ioisTitleTextView.text = value.title
            ioisSwitcher.isChecked = value.isEnabled
        }

        // The whole row takes the click. The switch is not flipped here, so the listener gets the
        // item with its old isEnabled, and the row changes only when a new list arrives.
        root.setOnClickListener(OfflineItemClickListener(root, this, value))
    }

    companion object {
        @JvmStatic
        fun onItemClick(root: View, holder: OfflineItemViewHolder, value: OfflineDefaultItem, view: View) {
            root.performHapticFeedback(true)
            // adapterPosition can be NO_POSITION (-1) if the row left the adapter before the click
            // ran.
            holder.switcherClickListener?.invoke(value, holder.adapterPosition)
        }
    }
}
