/*
 * Click listener that gives the captured feed item, a Function1 callback and the read-more view
 * holder, with the clicked view, to ReadMoreViewHolder.onItemClicked.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate;

import android.view.View;

import ch.valneza.disco.model.DiscoFeedItem;

import kotlin.jvm.functions.Function1;

public final class MoreArticlesClickListener implements View.OnClickListener {
    public final DiscoFeedItem item;
    public final Function1 callback;
    public final MoreArticlesDelegate.ReadMoreViewHolder viewHolder;

    public MoreArticlesClickListener(DiscoFeedItem discoFeedItem, Function1 function1, MoreArticlesDelegate.ReadMoreViewHolder readMoreViewHolder) {
        this.item = discoFeedItem;
        this.callback = function1;
        this.viewHolder = readMoreViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Arguments go in the order item, callback, holder, view, which differs from how the other
        // listeners here order holder first.
        MoreArticlesDelegate.ReadMoreViewHolder.onItemClicked(this.item, this.callback, this.viewHolder, view);
    }
}
