/*
 * Forwards a comments click to ShareToolbarComponent.onCommentsClick, which reports COMMENTS
 * through the toolbar's onAction, or does nothing when onAction is null.
 */
package ch.valneza.disco.ui.screens.custom;

import android.view.View;

/**
 * Holds the toolbar so the static comments-click handler receives it with the view.
 */
public final class ShareToolbarCommentsClickListener implements View.OnClickListener {
    /**
     * Fixed at construction for the listener's whole life.
     */
    public final ShareToolbarComponent toolbar;

    public ShareToolbarCommentsClickListener(ShareToolbarComponent shareToolbarComponent) {
        this.toolbar = shareToolbarComponent;
    }

    @Override
    public final void onClick(View view) {
        ShareToolbarComponent.onCommentsClick(this.toolbar, view);
    }
}
