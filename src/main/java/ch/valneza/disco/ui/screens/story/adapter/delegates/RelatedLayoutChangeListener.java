package ch.valneza.disco.ui.screens.story.adapter.delegates;

import android.view.View;

public final class RelatedLayoutChangeListener implements View.OnLayoutChangeListener {
    public final RelatedArticleItemDelegate.RelatedFeedsViewHolder viewHolder;

    public RelatedLayoutChangeListener(RelatedArticleItemDelegate.RelatedFeedsViewHolder relatedFeedsViewHolder) {
        this.viewHolder = relatedFeedsViewHolder;
    }

    /**
     * Passes all eight bounds unchanged: new left, top, right and bottom, then the old four in the
     * same order.
     */
    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        RelatedArticleItemDelegate.RelatedFeedsViewHolder.onViewLayoutChange(this.viewHolder, view, i, i2, i3, i4, i5, i6, i7, i8);
    }
}
