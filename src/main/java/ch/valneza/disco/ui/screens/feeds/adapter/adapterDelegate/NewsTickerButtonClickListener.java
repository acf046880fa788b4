/*
 * Click listener that sends the captured news ticker button delegate, item list and position, with
 * the clicked view, to NewsTickerButtonItemDelegate.onItemClick.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate;

import android.view.View;

import java.util.List;

public final class NewsTickerButtonClickListener implements View.OnClickListener {
    public final NewsTickerButtonItemDelegate delegate;
    /**
     * A reference to the caller's list, so its contents are read at click time, not when the
     * listener was made.
     */
    public final List items;
    public final int position;

    public NewsTickerButtonClickListener(NewsTickerButtonItemDelegate newsTickerButtonItemDelegate, List list, int position) {
        this.delegate = newsTickerButtonItemDelegate;
        this.items = list;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        NewsTickerButtonItemDelegate.onItemClick(this.delegate, this.items, this.position, view);
    }
}
