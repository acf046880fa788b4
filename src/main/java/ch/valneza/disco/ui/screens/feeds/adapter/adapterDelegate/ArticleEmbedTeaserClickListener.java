/*
 * Click listener that binds one article-with-embed view holder to one teaser, so that the shared
 * static onTeaserClick handler receives the holder, the teaser and the clicked view.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate;

import android.view.View;

import ch.valneza.disco.model.DiscoUIArticleEmbedTeaser;

public final class ArticleEmbedTeaserClickListener implements View.OnClickListener {
    public final ArticleWithEmbedDelegate.ArticleWithEmbedViewHolder viewHolder;
    /**
     * Fixed at construction: a click reports this teaser even if the holder has since shown
     * another, unless a new listener was set.
     */
    public final DiscoUIArticleEmbedTeaser teaser;

    public ArticleEmbedTeaserClickListener(ArticleWithEmbedDelegate.ArticleWithEmbedViewHolder articleWithEmbedViewHolder, DiscoUIArticleEmbedTeaser discoUIArticleEmbedTeaser) {
        this.viewHolder = articleWithEmbedViewHolder;
        this.teaser = discoUIArticleEmbedTeaser;
    }

    @Override
    public final void onClick(View view) {
        ArticleWithEmbedDelegate.ArticleWithEmbedViewHolder.onTeaserClick(this.viewHolder, this.teaser, view);
    }
}
