/*
 * Click listener that hands the captured most-popular delegate, item list and position, with the
 * clicked view, to MostPopularItemDelegate.handleItemClick.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate;

import android.view.View;

import java.util.List;

public final class MostPopularClickListener implements View.OnClickListener {
    public final MostPopularItemDelegate delegate;
    /**
     * The same list reference the delegate supplied, so the handler reads its current contents.
     */
    public final List items;
    public final int position;

    public MostPopularClickListener(MostPopularItemDelegate mostPopularItemDelegate, List list, int position) {
        this.delegate = mostPopularItemDelegate;
        this.items = list;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        MostPopularItemDelegate.handleItemClick(this.delegate, this.items, this.position, view);
    }
}
