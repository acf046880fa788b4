/*
 * Binds the settings sheet's title row. Its text view gets a touch listener built with this
 * holder. onHeaderTouch calls the tap callback when the finger lifts and consumes every event, so
 * the text view's own click handling never runs.
 */
package ch.valneza.disco.ui.screens.settings.bottomsheet.adapter.viewholders

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import ch.valneza.disco.databinding.ItemSettingsBigHeaderBinding
import ch.valneza.disco.ui.screens.base.BaseViewBindingRecyclerViewHolder
import ch.valneza.disco.ui.screens.main.components.updatedSearch.UpdatedSearchTouchListener
import ch.valneza.disco.ui.screens.settings.bottomsheet.model.RefinedSettings
import ch.valneza.unity.ui.base.misc.extensions.inflater

/** The sheet's title; a tap on it scrolls the list back to its top. */
class SettingsBigHeaderViewHolder(parent: ViewGroup, private val onTap: () -> Unit) :
    BaseViewBindingRecyclerViewHolder<RefinedSettings.SettingsBigHeaderItem, ItemSettingsBigHeaderBinding>(
        ItemSettingsBigHeaderBinding.inflate(parent.context.inflater(), parent, false)
    ) {

    init {
        binding.isbhTitleTextView.setOnTouchListener(UpdatedSearchTouchListener(this, 1))
    }

    override fun onBind(item: RefinedSettings.SettingsBigHeaderItem?) {
        super.onBind(item)
        // A null item leaves the title empty.
        binding.isbhTitleTextView.text = item?.title
    }

    companion object {
        @JvmStatic
        fun onHeaderTouch(holder: SettingsBigHeaderViewHolder, view: View, event: MotionEvent): Boolean {
            // Fires on any ACTION_UP, whatever movement came between down and up. Returning true
            // keeps the whole gesture on this view.
            if (event.action == MotionEvent.ACTION_UP) holder.onTap()
            return true
        }
    }
}
