package ch.valneza.disco.ui.screens.custom;

import android.view.View;

/**
 * Holds the toolbar so the static secondary-click handler receives it with the view.
 */
public final class ShareToolbarSecondaryClickListener implements View.OnClickListener {
    public final ShareToolbarComponent toolbar;

    public ShareToolbarSecondaryClickListener(ShareToolbarComponent shareToolbarComponent) {
        this.toolbar = shareToolbarComponent;
    }

    @Override
    public final void onClick(View view) {
        ShareToolbarComponent.onSecondaryClick(this.toolbar, view);
    }
}
