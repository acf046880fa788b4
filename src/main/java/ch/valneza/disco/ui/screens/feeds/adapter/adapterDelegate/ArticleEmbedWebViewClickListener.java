/*
 * Click listener that passes the holder, the teaser given at creation and the clicked view to
 * ArticleWithEmbedViewHolder's static onWebViewClick; it keeps no state beyond that pair.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate;

import android.view.View;

import ch.valneza.disco.model.DiscoUIArticleEmbedTeaser;

/**
 * Same holder and teaser pair as the teaser click listener, but routed to onWebViewClick. The
 * teaser is fixed at creation.
 */
public final class ArticleEmbedWebViewClickListener implements View.OnClickListener {
    public final ArticleWithEmbedDelegate.ArticleWithEmbedViewHolder viewHolder;
    public final DiscoUIArticleEmbedTeaser teaser;

    public ArticleEmbedWebViewClickListener(ArticleWithEmbedDelegate.ArticleWithEmbedViewHolder articleWithEmbedViewHolder, DiscoUIArticleEmbedTeaser discoUIArticleEmbedTeaser) {
        this.viewHolder = articleWithEmbedViewHolder;
        this.teaser = discoUIArticleEmbedTeaser;
    }

    @Override
    public final void onClick(View view) {
        // The view passed on is whichever view this listener was set on.
        ArticleWithEmbedDelegate.ArticleWithEmbedViewHolder.onWebViewClick(this.viewHolder, this.teaser, view);
    }
}
