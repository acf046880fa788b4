/*
 * Dispatches a bookmark click to one of two static handlers chosen by kind: the article teaser's
 * bottom bar or a row in the bookmarks list.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.controllers;

import android.view.View;

import ch.valneza.disco.model.UIArticleTeaserModel;
import ch.valneza.disco.ui.screens.settings.bottomsheet.bookmarks.DiscoBookmarkItem;
import ch.valneza.disco.ui.screens.settings.bottomsheet.bookmarks.adapter.BookmarksViewHolder;

/**
 * Click listener shared by two screens; {@code kind} selects the handler.
 */
public final class BottomItemClickListener implements View.OnClickListener {
    public final Object target;
    public final Object item;
    /**
     * Kind 0 selects the teaser handler and any other value selects the bookmarks row handler.
     */
    public final int kind;

    public BottomItemClickListener(int kind, Object target, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Target and item are cast only when a click happens, so a pairing that does not match
        // kind fails then with ClassCastException, not at construction.
        switch (kind) {
            case 0:
                ArticleItemBottomViewController.onBookmarkClick((ArticleItemBottomViewController) target,
                        (UIArticleTeaserModel) item, view);
                break;
            default:
                BookmarksViewHolder.onBookmarkItemClick((BookmarksViewHolder) target, (DiscoBookmarkItem) item, view);
                break;
        }
    }
}
