/*
 * Binds one string into a settings row and reports it on a tap through the constructor's callback.
 * The click goes through AlertClickListener to onAlertClick.
 */
package ch.valneza.disco.ui.screens.settings.debug

import android.view.View
import android.view.ViewGroup

import ch.valneza.disco.databinding.ItemSettingsSubBinding
import ch.valneza.disco.ui.screens.base.BaseViewBindingRecyclerViewHolder
import ch.valneza.unity.ui.base.misc.extensions.inflater

/** An alert's key; a tap reports it. */
class AlertViewHolder(parent: ViewGroup, private val onClick: (String) -> Unit) :
    BaseViewBindingRecyclerViewHolder<String, ItemSettingsSubBinding>(
        ItemSettingsSubBinding.inflate(parent.context.inflater(), parent, false)
    ) {

    override fun onBind(item: String?) {
        super.onBind(item)
        // For a null item only the base binding runs, and the row keeps the title and listener it
        // already had.
        item ?: return
        binding.issTitleTextView.text = item
        // The listener is set on every bind, so a recycled row reports its current key.
        itemView.setOnClickListener(AlertClickListener(this, item))
    }

    companion object {
        @JvmStatic
        fun onAlertClick(holder: AlertViewHolder, alert: String, view: View) = holder.onClick(alert)
    }
}
