/*
 * Sealed base of offline rows, with a shared DiffUtil callback that delegates both of its checks
 * to the old item.
 */
package ch.valneza.disco.ui.screens.settings.bottomsheet.offline.model

import androidx.recyclerview.widget.DiffUtil

sealed class OfflineItem {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<OfflineItem>() {
            // The receiver is the old item and the argument is the new one.
            override fun areContentsTheSame(oldItem: OfflineItem, newItem: OfflineItem): Boolean =
                oldItem.areContentTheSame(newItem)

            override fun areItemsTheSame(oldItem: OfflineItem, newItem: OfflineItem): Boolean =
                oldItem.areItemsTheSame(newItem)
        }
    }

    abstract fun areContentTheSame(newItem: OfflineItem): Boolean
    /**
     * Without an override, identity is the same as content equality, so a row whose flag flips
     * from true to false counts as a new item rather than a changed one.
     */
    open fun areItemsTheSame(newItem: OfflineItem): Boolean = areContentTheSame(newItem)
}
