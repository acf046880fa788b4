/*
 * Reports layout changes of a view to the related-feeds view holder: all eight bounds, the new
 * left, top, right and bottom followed by the old ones, are passed in that order to a static
 * handler.
 */
package ch.valneza.disco.ui.screens.story.adapter.delegates;

import android.view.View;

public final class RelatedLayoutChangeListener implements View.OnLayoutChangeListener {
    public final RelatedArticleItemDelegate.RelatedFeedsViewHolder viewHolder;

    public RelatedLayoutChangeListener(RelatedArticleItemDelegate.RelatedFeedsViewHolder relatedFeedsViewHolder) {
        this.viewHolder = relatedFeedsViewHolder;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        RelatedArticleItemDelegate.RelatedFeedsViewHolder.onViewLayoutChange(this.viewHolder, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }
}
