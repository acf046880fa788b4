/*
 * Forwards a back click to ShareToolbarComponent.onBackClick, which reports BACK through the
 * toolbar's onAction, or does nothing when onAction is null.
 */
package ch.valneza.disco.ui.screens.custom;

import android.view.View;

/**
 * Holds the toolbar so the static back-click handler receives it with the view.
 */
public final class ShareToolbarBackClickListener implements View.OnClickListener {
    /**
     * Fixed at construction for the listener's whole life.
     */
    public final ShareToolbarComponent toolbar;

    public ShareToolbarBackClickListener(ShareToolbarComponent shareToolbarComponent) {
        this.toolbar = shareToolbarComponent;
    }

    @Override
    public final void onClick(View view) {
        ShareToolbarComponent.onBackClick(this.toolbar, view);
    }
}
