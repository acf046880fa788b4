package ch.valneza.disco.ui.screens.custom;

import android.view.View;

/**
 * Holds the toolbar so the static tertiary-click handler receives it with the view.
 */
public final class ShareToolbarTertiaryClickListener implements View.OnClickListener {
    public final ShareToolbarComponent toolbar;

    public ShareToolbarTertiaryClickListener(ShareToolbarComponent shareToolbarComponent) {
        this.toolbar = shareToolbarComponent;
    }

    @Override
    public final void onClick(View view) {
        ShareToolbarComponent.onTertiaryClick(this.toolbar, view);
    }
}
