/*
 * Turns each emitted query string into the view model's mapped result, using the captured view
 * model instance.
 */
package ch.valneza.disco.ui.screens.main.components.search;

import androidx.arch.core.util.Function;

public final class SearchQueryFunction implements Function {
    public final SearchViewModel viewModel;

    public SearchQueryFunction(SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object input) {
        return SearchViewModel.mapQuery(viewModel, (String) input);
    }
}
