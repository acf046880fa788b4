/*
 * Click listener that passes the captured latest-article delegate, item list and position, plus
 * the clicked view, to LatestArticleItemDelegate.onItemClicked.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate;

import android.view.View;

import java.util.List;

public final class LatestArticleClickListener implements View.OnClickListener {
    public final LatestArticleItemDelegate delegate;
    /**
     * The list reference is kept, not copied, so later edits to it are visible when a click
     * arrives.
     */
    public final List items;
    public final int position;

    public LatestArticleClickListener(LatestArticleItemDelegate latestArticleItemDelegate, List list, int position) {
        this.delegate = latestArticleItemDelegate;
        this.items = list;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        LatestArticleItemDelegate.onItemClicked(this.delegate, this.items, this.position, view);
    }
}
