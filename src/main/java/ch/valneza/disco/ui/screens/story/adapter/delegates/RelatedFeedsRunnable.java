/*
 * Wraps the image-height fitting of a related-feeds view holder as a Runnable, so it can be handed
 * to anything that takes one and run later.
 */
package ch.valneza.disco.ui.screens.story.adapter.delegates;

public final class RelatedFeedsRunnable implements Runnable {
    public final RelatedArticleItemDelegate.RelatedFeedsViewHolder viewHolder;

    public RelatedFeedsRunnable(RelatedArticleItemDelegate.RelatedFeedsViewHolder relatedFeedsViewHolder) {
        this.viewHolder = relatedFeedsViewHolder;
    }

    @Override
    public final void run() {
        RelatedArticleItemDelegate.RelatedFeedsViewHolder.fitImageHeight(this.viewHolder);
    }
}
