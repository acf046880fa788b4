/*
 * Focus listener that forwards each focus gain or loss, with the view and the hasFocus flag
 * unchanged, to UpdatedSearchComponent.onSearchFocusChange for the captured component.
 */
package ch.valneza.disco.ui.screens.main.components.updatedSearch;

import android.view.View;

public final class UpdatedSearchFocusListener implements View.OnFocusChangeListener {
    public final UpdatedSearchComponent component;

    public UpdatedSearchFocusListener(UpdatedSearchComponent updatedSearchComponent) {
        this.component = updatedSearchComponent;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        UpdatedSearchComponent.onSearchFocusChange(this.component, view, hasFocus);
    }
}
