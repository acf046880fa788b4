/*
 * Shows the prompt's rows in one list of mixed types. Each row's class picks a view type, the view
 * type picks the holder, and the holder is bound with the row cast back to its class. The click
 * lambdas given at construction go to every holder of the matching kind.
 */
package ch.valneza.disco.ui.screens.push.prompt.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.disco.ui.screens.push.model.ActionButtonsItem
import ch.valneza.disco.ui.screens.push.model.PushDoneItem
import ch.valneza.disco.ui.screens.push.model.PushItem

/** The prompt's rows: push groups, the button row and the done row. */
class PushPromptAdapter(
    private val applyClickListener: () -> Unit,
    private val cancelClickListener: () -> Unit,
    private val doneClickListener: () -> Unit,
    private val switcherClickListener: (item: PushItem, position: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<Any> = emptyList()
        private set

    @SuppressLint("NotifyDataSetChanged")
    fun submit(items: List<Any>) {
        // The whole list is replaced and every row is rebound; callers always pass a new list.
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = when (items[position]) {
        is PushItem -> TYPE_PUSH
        is ActionButtonsItem -> TYPE_BUTTONS
        else -> TYPE_DONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        // The switch listener is set once per holder and receives the item together with its
        // position.
        TYPE_PUSH -> PushSubscriptionItemViewHolder(parent).also { it.switcherClickListener = switcherClickListener }
        TYPE_BUTTONS -> PushButtonsViewHolder(parent, applyClickListener, cancelClickListener)
        else -> PushDoneItemViewHolder(parent, doneClickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PushSubscriptionItemViewHolder -> holder.onBind(items[position] as PushItem)
            is PushButtonsViewHolder -> holder.onBind(items[position] as ActionButtonsItem)
            is PushDoneItemViewHolder -> holder.onBind(items[position] as PushDoneItem)
        }
    }

    private companion object {
        const val TYPE_PUSH = 0
        const val TYPE_BUTTONS = 1
        const val TYPE_DONE = 2
    }
}
