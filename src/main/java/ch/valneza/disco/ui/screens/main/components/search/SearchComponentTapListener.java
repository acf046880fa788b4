/*
 * Routes a click to the search component's static onComponentTap handler, separately from the
 * onComponentClick path.
 */
package ch.valneza.disco.ui.screens.main.components.search;

import android.view.View;

public final class SearchComponentTapListener implements View.OnClickListener {
    public final SearchComponent component;

    public SearchComponentTapListener(SearchComponent component) {
        this.component = component;
    }

    @Override
    public final void onClick(View view) {
        SearchComponent.onComponentTap(component, view);
    }
}
