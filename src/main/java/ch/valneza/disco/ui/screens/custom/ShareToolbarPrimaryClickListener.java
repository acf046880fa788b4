package ch.valneza.disco.ui.screens.custom;

import android.view.View;

/**
 * Holds the toolbar so the static primary-click handler receives it with the view.
 */
public final class ShareToolbarPrimaryClickListener implements View.OnClickListener {
    public final ShareToolbarComponent toolbar;

    public ShareToolbarPrimaryClickListener(ShareToolbarComponent shareToolbarComponent) {
        this.toolbar = shareToolbarComponent;
    }

    @Override
    public final void onClick(View view) {
        ShareToolbarComponent.onPrimaryClick(this.toolbar, view);
    }
}
