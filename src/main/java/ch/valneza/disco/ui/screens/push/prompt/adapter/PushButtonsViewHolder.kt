/*
 * Binds the push prompt's action-button row: a cancel button drawn as underlined text, and an
 * apply button that gives way to a progress bar while work is running. The two callbacks come in
 * through the constructor. Each bind sets the top margin, texts, visibility, enabled state and
 * click listeners from an ActionButtonsItem. The companion's static functions run the callbacks
 * stored in a given holder.
 */
package ch.valneza.disco.ui.screens.push.prompt.adapter

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import ch.valneza.disco.R
import ch.valneza.disco.databinding.ItemPushPromptButtonsBinding
import ch.valneza.disco.ui.screens.custom.TapToUpdateClickListener
import ch.valneza.disco.ui.screens.base.BaseViewBindingRecyclerViewHolder
import ch.valneza.disco.ui.screens.push.model.ActionButtonsItem
import ch.valneza.unity.ui.base.misc.extensions.beInvisibleIf
import ch.valneza.unity.ui.base.misc.extensions.beVisibleIf
import ch.valneza.unity.ui.base.misc.extensions.convertDpToPixels
import ch.valneza.unity.ui.base.misc.extensions.inflater
import ch.valneza.unity.ui.base.misc.extensions.performHapticFeedback

class PushButtonsViewHolder(
    parent: ViewGroup,
    private val applyClickListener: () -> Unit,
    private val cancelClickListener: () -> Unit
) : BaseViewBindingRecyclerViewHolder<ActionButtonsItem, ItemPushPromptButtonsBinding>(
    ItemPushPromptButtonsBinding.inflate(
        parent.context.inflater(),
        parent,
        false
    )
) {

    companion object {
        /**
         * This margin is added above the row only when the item enables it. It is converted to
         * pixels at bind time, so it follows screen density.
         */
        private const val TOP_MARGIN_DP = 23

        @JvmStatic
        fun onCancelClicked(holder: PushButtonsViewHolder, view: View) = holder.cancelClickListener.invoke()

        @JvmStatic
        fun onApplyClicked(button: Button, holder: PushButtonsViewHolder, view: View) {
            button.performHapticFeedback(true)
            holder.applyClickListener.invoke()
        }
    }

    override fun onBind(item: ActionButtonsItem?) {
        // A null item leaves the row as it was last bound.
        item ?: return
        itemView.setTag(R.id.viewType, item)

        // The params are assigned back rather than only mutated, so the view relayouts. The cast
        // requires the parent to supply margin-capable params. The margin is reset to 0 when
        // disabled, so a recycled row does not keep an earlier margin.
        binding.root.layoutParams = (binding.root.layoutParams as ViewGroup.MarginLayoutParams)
            .apply {
                topMargin = if (item.enableTopMargin) {
                    binding.root.context.convertDpToPixels(TOP_MARGIN_DP)
                } else {
                    0
                }
            }

        with(binding.ippbCancelButton) {
            // OR-ing keeps the existing paint flags and adds the underline, so repeating it on
            // every bind changes nothing further.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            text = itemView.context.getString(item.cancelButtonTextRes)
            beVisibleIf(item.cancelButtonVisible)
            // Only the cancel button follows isEnabled; the apply button's enabled state is not
            // touched here.
            isEnabled = item.isEnabled
            setOnClickListener(TapToUpdateClickListener(this@PushButtonsViewHolder, 1))
        }

        with(binding.ippbApplyButton) {
            text = itemView.context.getString(item.applyButtonTextRes)
            setOnClickListener(PushButtonClickListener(this, this@PushButtonsViewHolder))
        }

        // These two calls swap the views: while progress shows, the apply button is hidden, so the
        // two never appear together.
        binding.ippbProgressBar.beVisibleIf(item.isProgressVisible)
        binding.ippbApplyButton.beInvisibleIf(item.isProgressVisible)
    }
}
