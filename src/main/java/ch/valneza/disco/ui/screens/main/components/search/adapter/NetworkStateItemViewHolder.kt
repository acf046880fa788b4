/*
 * Shows a network state either as the failure message with a retry button or as a loading text,
 * and forwards retry taps to the callback the adapter supplied.
 */
package ch.valneza.disco.ui.screens.main.components.search.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import ch.valneza.disco.R
import ch.valneza.unity.sdk.model.data.NetworkState
import ch.valneza.unity.sdk.model.data.Status
import ch.valneza.unity.ui.base.BaseRecyclerViewHolder
import ch.valneza.unity.ui.base.misc.extensions.beVisibleIf

/**
 * The last row while a page loads or after it failed; its retry button runs the failed requests
 * again.
 */
class NetworkStateItemViewHolder(parent: ViewGroup, private val onRetry: () -> Unit) :
    BaseRecyclerViewHolder<NetworkState>(parent.context, R.layout.item_network_state, parent) {

    private val message: TextView = itemView.findViewById(R.id.networkStateMessage)
    private val retry: View = itemView.findViewById(R.id.networkStateRetry)

    init {
        retry.setOnClickListener(NetworkStateClickListener(this))
    }

    /**
     * Any state other than ERROR, null included, renders as loading. The adapter only binds this
     * row while its state is neither null nor LOADED.
     */
    fun bind(state: NetworkState?) {
        val failed = state?.status == Status.ERROR
        message.text = if (failed) state?.message else itemView.context.getString(R.string.search_loading)
        retry.beVisibleIf(failed)
    }

    companion object {
        @JvmStatic
        fun onStateClick(holder: NetworkStateItemViewHolder, view: View) = holder.onRetry()
    }
}
