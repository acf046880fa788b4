package ch.valneza.disco.ui.screens.custom;

import android.view.View;

/**
 * Holds the component so the static update-click handler receives it with the clicked view.
 */
public final class TapToUpdateSecondaryClickListener implements View.OnClickListener {
    public final TapToUpdateComponent toolbar;

    public TapToUpdateSecondaryClickListener(TapToUpdateComponent tapToUpdateComponent) {
        this.toolbar = tapToUpdateComponent;
    }

    @Override
    public final void onClick(View view) {
        TapToUpdateComponent.onUpdateClick(this.toolbar, view);
    }
}
