/*
 * Binds the prompt's closing "done" row. Each bind tags the item view with its item and attaches a
 * click listener to the done text. The companion's static onDoneClicked runs the callback passed
 * to that holder's constructor.
 */
package ch.valneza.disco.ui.screens.push.prompt.adapter

import android.view.View
import android.view.ViewGroup
import ch.valneza.disco.R
import ch.valneza.disco.databinding.ItemPushPromptDoneBinding
import ch.valneza.disco.ui.screens.base.BaseViewBindingRecyclerViewHolder
import ch.valneza.disco.ui.screens.push.model.PushDoneItem
import ch.valneza.unity.ui.base.misc.extensions.inflater

class PushDoneItemViewHolder(
    parent: ViewGroup,
    val doneClickListener: () -> Unit
) : BaseViewBindingRecyclerViewHolder<PushDoneItem, ItemPushPromptDoneBinding>(
    ItemPushPromptDoneBinding.inflate(
        parent.context.inflater(),
        parent,
        false
    )
) {
    override fun onBind(item: PushDoneItem?) {
        item ?: return
        // The bound item is stored under R.id.viewType, so it can be read back from the view
        // alone.
        itemView.setTag(R.id.viewType, item)
        binding.ippdDoneTextView.setOnClickListener(PushDoneClickListener(this))
    }

    companion object {
        @JvmStatic
        fun onDoneClicked(holder: PushDoneItemViewHolder, view: View) = holder.doneClickListener.invoke()
    }
}
