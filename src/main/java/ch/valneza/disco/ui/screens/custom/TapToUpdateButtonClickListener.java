/*
 * Forwards a button click to TapToUpdateComponent.onUpdateClick, which hides the banner and then
 * runs its onUpdate.
 */
package ch.valneza.disco.ui.screens.custom;

import android.view.View;

/**
 * Holds the component so the static update-click handler receives it with the clicked view.
 */
public final class TapToUpdateButtonClickListener implements View.OnClickListener {
    /**
     * Set once, so the listener holds the banner for as long as the button keeps the listener.
     */
    public final TapToUpdateComponent component;

    public TapToUpdateButtonClickListener(TapToUpdateComponent tapToUpdateComponent) {
        this.component = tapToUpdateComponent;
    }

    @Override
    public final void onClick(View view) {
        TapToUpdateComponent.onUpdateClick(this.component, view);
    }
}
