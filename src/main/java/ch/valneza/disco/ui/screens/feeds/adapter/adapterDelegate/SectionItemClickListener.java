/*
 * Click listener that passes the captured section delegate, item list and position, along with the
 * clicked view, to SectionItemDelegate.onItemClicked.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate;

import android.view.View;

import java.util.List;

public final class SectionItemClickListener implements View.OnClickListener {
    public final SectionItemDelegate delegate;
    public final List items;
    public final int position;

    public SectionItemClickListener(SectionItemDelegate sectionItemDelegate, List list, int position) {
        this.delegate = sectionItemDelegate;
        // Kept as the same list object, so changes after binding are seen by the handler.
        this.items = list;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        SectionItemDelegate.onItemClicked(this.delegate, this.items, this.position, view);
    }
}
