/*
 * Forwards a bookmark click to ShareToolbarComponent.onBookmarkClick, which reports BOOKMARK
 * through the toolbar's onAction, or does nothing when onAction is null.
 */
package ch.valneza.disco.ui.screens.custom;

import android.view.View;

/**
 * Holds the toolbar so the static bookmark-click handler receives it with the view.
 */
public final class ShareToolbarBookmarkClickListener implements View.OnClickListener {
    /**
     * Fixed at construction for the listener's whole life.
     */
    public final ShareToolbarComponent toolbar;

    public ShareToolbarBookmarkClickListener(ShareToolbarComponent shareToolbarComponent) {
        this.toolbar = shareToolbarComponent;
    }

    @Override
    public final void onClick(View view) {
        ShareToolbarComponent.onBookmarkClick(this.toolbar, view);
    }
}
