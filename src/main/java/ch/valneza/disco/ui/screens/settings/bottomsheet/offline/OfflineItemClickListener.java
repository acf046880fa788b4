/*
 * Handles a click on an offline item row by passing the row view, its view holder, the bound item
 * and the clicked view to a static handler of OfflineItemViewHolder.
 */
package ch.valneza.disco.ui.screens.settings.bottomsheet.offline;

import android.view.View;

import ch.valneza.disco.ui.screens.settings.bottomsheet.offline.model.OfflineDefaultItem;

public final class OfflineItemClickListener implements View.OnClickListener {
    public final View itemView;
    public final OfflineItemViewHolder viewHolder;
    public final OfflineDefaultItem item;

    /**
     * All three values are final and captured here, so a click reports the item given when this
     * listener was created.
     */
    public OfflineItemClickListener(View view, OfflineItemViewHolder offlineItemViewHolder, OfflineDefaultItem offlineDefaultItem) {
        this.itemView = view;
        this.viewHolder = offlineItemViewHolder;
        this.item = offlineDefaultItem;
    }

    @Override
    public final void onClick(View view) {
        OfflineItemViewHolder.onItemClick(this.itemView, this.viewHolder, this.item, view);
    }
}
