/*
 * Casts each observed value to a Kotlin Pair and passes it with the captured component to the
 * component's static handler.
 */
package ch.valneza.disco.ui.screens.main.components.search;

import androidx.lifecycle.Observer;

import kotlin.Pair;

public final class SearchComponentObserver implements Observer {
    public final SearchComponent component;

    public SearchComponentObserver(SearchComponent component) {
        this.component = component;
    }

    @Override
    public final void onChanged(Object value) {
        SearchComponent.onPairChanged(component, (Pair) value);
    }
}
