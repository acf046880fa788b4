/*
 * Observer that casts each emitted value to a Kotlin Pair and passes it to
 * SearchFragment.onPairChanged; a value that is not a Pair throws ClassCastException.
 */
package ch.valneza.disco.ui.screens.search;

import androidx.lifecycle.Observer;

import kotlin.Pair;

public final class SearchPairObserver implements Observer {
    public final SearchFragment fragment;

    public SearchPairObserver(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onChanged(Object value) {
        SearchFragment.onPairChanged(this.fragment, (Pair) value);
    }
}
