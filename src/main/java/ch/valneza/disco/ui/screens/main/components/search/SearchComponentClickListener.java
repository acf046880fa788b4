/*
 * Routes a click on the search component's view to its static onComponentClick handler with the
 * captured component.
 */
package ch.valneza.disco.ui.screens.main.components.search;

import android.view.View;

public final class SearchComponentClickListener implements View.OnClickListener {
    public final SearchComponent component;

    public SearchComponentClickListener(SearchComponent component) {
        this.component = component;
    }

    @Override
    public final void onClick(View view) {
        SearchComponent.onComponentClick(component, view);
    }
}
