/*
 * Click listener that remembers a commentary delegate, its item list and one position, and gives
 * all three plus the clicked view to CommentaryItemDelegate.onItemClicked.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate;

import android.view.View;

import java.util.List;

public final class CommentaryClickListener implements View.OnClickListener {
    public final CommentaryItemDelegate delegate;
    public final List items;
    /**
     * Stored without a bounds check against items; any validation is up to onItemClicked.
     */
    public final int position;

    public CommentaryClickListener(CommentaryItemDelegate commentaryItemDelegate, List list, int position) {
        this.delegate = commentaryItemDelegate;
        this.items = list;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        CommentaryItemDelegate.onItemClicked(this.delegate, this.items, this.position, view);
    }
}
