/*
 * Handles a click on a related-article item: the view holder and feed item, both captured when the
 * listener is made, are passed with the clicked view to a static handler of
 * RelatedFeedsViewHolder.
 */
package ch.valneza.disco.ui.screens.story.adapter.delegates;

import android.view.View;

import ch.valneza.disco.model.DiscoFeedItem;

public final class RelatedFeedClickListener implements View.OnClickListener {
    public final RelatedArticleItemDelegate.RelatedFeedsViewHolder viewHolder;
    public final DiscoFeedItem feedItem;

    public RelatedFeedClickListener(RelatedArticleItemDelegate.RelatedFeedsViewHolder relatedFeedsViewHolder, DiscoFeedItem discoFeedItem) {
        this.viewHolder = relatedFeedsViewHolder;
        this.feedItem = discoFeedItem;
    }

    @Override
    public final void onClick(View view) {
        RelatedArticleItemDelegate.RelatedFeedsViewHolder.onFeedItemClick(this.viewHolder, this.feedItem, view);
    }
}
