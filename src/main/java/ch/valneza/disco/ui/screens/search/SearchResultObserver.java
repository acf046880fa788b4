/*
 * Observer that forwards each emitted value, uncast, to SearchFragment.onResultChanged together
 * with the Kotlin function stored at construction.
 */
package ch.valneza.disco.ui.screens.search;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class SearchResultObserver implements Observer {
    public final Function1 callback;

    public SearchResultObserver(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        SearchFragment.onResultChanged(this.callback, value);
    }
}
