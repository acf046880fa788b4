/*
 * Click listener that forwards a date item click, with the captured delegate, list and position,
 * to DateItemDelegate.onItemClicked.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate;

import android.view.View;

import java.util.List;

public final class DateClickListener implements View.OnClickListener {
    public final DateItemDelegate delegate;
    /**
     * Holds the list reference itself, so the handler sees the list's contents at click time, not
     * a snapshot.
     */
    public final List items;
    public final int position;

    public DateClickListener(DateItemDelegate dateItemDelegate, List list, int position) {
        this.delegate = dateItemDelegate;
        this.items = list;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        DateItemDelegate.onItemClicked(this.delegate, this.items, this.position, view);
    }
}
