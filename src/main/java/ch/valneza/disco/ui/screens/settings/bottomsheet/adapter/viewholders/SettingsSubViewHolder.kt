/*
 * Binds a settings row that opens another screen. The whole row is clickable, and onSubItemClick
 * hands the row's target to the listener supplied by the adapter.
 */
package ch.valneza.disco.ui.screens.settings.bottomsheet.adapter.viewholders

import android.view.View
import android.view.ViewGroup

import ch.valneza.disco.databinding.ItemSettingsSubBinding
import ch.valneza.disco.misc.ui.widgets.SnackBarClickListener
import ch.valneza.disco.ui.screens.base.BaseViewBindingRecyclerViewHolder
import ch.valneza.disco.ui.screens.settings.bottomsheet.model.RefinedSettings
import ch.valneza.unity.ui.base.misc.extensions.inflater

class SettingsSubViewHolder(parent: ViewGroup, private val listener: (RefinedSettings.Target) -> Unit) :
    BaseViewBindingRecyclerViewHolder<RefinedSettings.SettingsSubItem, ItemSettingsSubBinding>(
        ItemSettingsSubBinding.inflate(parent.context.inflater(), parent, false)
    ) {

    override fun onBind(item: RefinedSettings.SettingsSubItem?) {
        super.onBind(item)
        // A null item leaves the previous title and listener in place.
        item ?: return
        binding.issTitleTextView.text = item.title
        // Set on each bind, so the listener carries the current item rather than the one this
        // recycled holder showed before.
        itemView.setOnClickListener(SnackBarClickListener(1, this, item))
    }

    companion object {
        @JvmStatic
        fun onSubItemClick(holder: SettingsSubViewHolder, item: RefinedSettings.SettingsSubItem, view: View) =
            holder.listener(item.target)
    }
}
