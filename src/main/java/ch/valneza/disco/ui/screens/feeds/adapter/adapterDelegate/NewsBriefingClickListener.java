/*
 * Click listener that forwards a news briefing click, with the captured delegate, item list and
 * position, to NewsBriefingItemDelegate.onItemClicked.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate;

import android.view.View;

import java.util.List;

public final class NewsBriefingClickListener implements View.OnClickListener {
    public final NewsBriefingItemDelegate delegate;
    public final List items;
    public final int position;

    public NewsBriefingClickListener(NewsBriefingItemDelegate newsBriefingItemDelegate, List list, int position) {
        this.delegate = newsBriefingItemDelegate;
        this.items = list;
        // Unchecked here; an out-of-range position reaches onItemClicked unchanged.
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        NewsBriefingItemDelegate.onItemClicked(this.delegate, this.items, this.position, view);
    }
}
