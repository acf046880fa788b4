/*
 * Stateless listener that passes only the clicked view to the search component's static handler.
 */
package ch.valneza.disco.ui.screens.main.components.search;

import android.view.View;

public final class StaticSearchClickListener implements View.OnClickListener {
    public StaticSearchClickListener() {
    }

    @Override
    public final void onClick(View view) {
        SearchComponent.onViewClick(view);
    }
}
