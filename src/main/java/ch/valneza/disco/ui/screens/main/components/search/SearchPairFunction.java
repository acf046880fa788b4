/*
 * Stateless mapping that casts its input to a Kotlin Pair and delegates to the view model's
 * mapPair.
 */
package ch.valneza.disco.ui.screens.main.components.search;

import androidx.arch.core.util.Function;

import kotlin.Pair;

public final class SearchPairFunction implements Function {
    public SearchPairFunction() {
    }

    @Override
    public final Object apply(Object input) {
        return SearchViewModel.mapPair((Pair) input);
    }
}
