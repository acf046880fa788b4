package ch.valneza.disco.ui.screens.settings.bottomsheet.adapter.viewholders

import android.view.View
import android.view.ViewGroup

import ch.valneza.disco.databinding.ItemSettingsInfoWithButtonBinding
import ch.valneza.disco.ui.screens.base.BaseViewBindingRecyclerViewHolder
import ch.valneza.disco.ui.screens.settings.bottomsheet.model.RefinedSettings
import ch.valneza.unity.ui.base.misc.extensions.inflater

class SettingsInfoWithButtonViewHolder(parent: ViewGroup, private val listener: (RefinedSettings.Target) -> Unit) :
    BaseViewBindingRecyclerViewHolder<RefinedSettings.SettingsInfoWithButtonItem, ItemSettingsInfoWithButtonBinding>(
        ItemSettingsInfoWithButtonBinding.inflate(parent.context.inflater(), parent, false)
    ) {

    override fun onBind(item: RefinedSettings.SettingsInfoWithButtonItem?) {
        super.onBind(item)
        item ?: return
        binding.isiwbTextView.text = item.text
        binding.isiwbButton.text = item.buttonText
        binding.isiwbButton.setOnClickListener { onButtonClick(this, item, it) }
    }

    companion object {
        @JvmStatic
        fun onButtonClick(holder: SettingsInfoWithButtonViewHolder, item: RefinedSettings.SettingsInfoWithButtonItem, view: View) =
            holder.listener(item.target)
    }
}
