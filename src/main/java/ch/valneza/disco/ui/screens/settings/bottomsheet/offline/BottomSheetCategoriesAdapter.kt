/*
 * Shows OfflineItem rows with ListAdapter's diffing and passes each row's switch click, with the
 * item the holder reports, to the constructor's callback.
 */
package ch.valneza.disco.ui.screens.settings.bottomsheet.offline

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import ch.valneza.disco.ui.screens.settings.bottomsheet.offline.model.OfflineDefaultItem
import ch.valneza.disco.ui.screens.settings.bottomsheet.offline.model.OfflineItem

/** The categories with their offline switch; a row click reports its item. */
class BottomSheetCategoriesAdapter(private val itemClickListener: (OfflineDefaultItem) -> Unit) :
    ListAdapter<OfflineItem, OfflineItemViewHolder>(OfflineItem.diffCallback) {

    /**
     * The listener is set once for each created holder, and the second argument it receives is
     * ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OfflineItemViewHolder(parent).apply {
        switcherClickListener = { item, _ -> itemClickListener(item) }
    }

    /**
     * Items of any other OfflineItem type bind as null.
     */
    override fun onBindViewHolder(holder: OfflineItemViewHolder, position: Int) =
        holder.onBind(getItem(position) as? OfflineDefaultItem)
}
