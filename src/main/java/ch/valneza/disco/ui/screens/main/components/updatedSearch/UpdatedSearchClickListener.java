/*
 * Click listener that hands every click, with the clicked view, to
 * UpdatedSearchComponent.onClearClick for the component supplied at construction, and it keeps no
 * other state.
 */
package ch.valneza.disco.ui.screens.main.components.updatedSearch;

import android.view.View;

public final class UpdatedSearchClickListener implements View.OnClickListener {
    public final UpdatedSearchComponent component;

    public UpdatedSearchClickListener(UpdatedSearchComponent updatedSearchComponent) {
        this.component = updatedSearchComponent;
    }

    @Override
    public final void onClick(View view) {
        UpdatedSearchComponent.onClearClick(this.component, view);
    }
}
