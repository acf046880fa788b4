/*
 * Click listener shared by three view holder types: type 0 forwards to
 * MostPopularHeaderItemViewHolder.handleClick, type 1 to
 * SettingsInfoWithButtonViewHolder.onButtonClick, and any other code to
 * ContentRatingViewHolder.onRatingClick, each with its item and the clicked view.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ch.valneza.disco.model.DiscoFeedItem;
import ch.valneza.disco.ui.screens.settings.bottomsheet.adapter.viewholders.SettingsInfoWithButtonViewHolder;
import ch.valneza.disco.ui.screens.settings.bottomsheet.model.RefinedSettings;
import ch.valneza.unity.sdk.model.data.ContentRating;
import ch.valneza.unitystory.ui.rating.ContentRatingViewHolder;

public final class MultiViewHolderClickListener implements View.OnClickListener {
    // Selects which view holder's click handler this listener forwards to.
    public final int type;
    public final RecyclerView.ViewHolder viewHolder;
    public final Object item;

    /**
     * The arguments come in the order item, type, holder, unlike the field order, so callers must
     * pass the item first.
     */
    public MultiViewHolderClickListener(Object item, int type, RecyclerView.ViewHolder viewHolder) {
        this.type = type;
        this.viewHolder = viewHolder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The holder and item are cast to the branch's types on click, so for code 2 or higher
        // they must be a ContentRatingViewHolder and a ContentRating or the click fails with
        // ClassCastException.
        switch (type) {
            case 0:
                MostPopularHeaderItemDelegate.MostPopularHeaderItemViewHolder.handleClick((MostPopularHeaderItemDelegate.MostPopularHeaderItemViewHolder) viewHolder, (DiscoFeedItem) item, view);
                return;
            case 1:
                SettingsInfoWithButtonViewHolder.onButtonClick((SettingsInfoWithButtonViewHolder) viewHolder, (RefinedSettings.SettingsInfoWithButtonItem) item, view);
                return;
            default:
                ContentRatingViewHolder.onRatingClick((ContentRatingViewHolder) viewHolder, (ContentRating) item, view);
                return;
        }
    }
}
