/*
 * Adapts the static FeedsViewModel.mapLoadingParameters to the androidx Function interface, so
 * that each ArticlesLoadingParameters input is mapped against the view model captured at
 * construction.
 */
package ch.valneza.disco.ui.screens.feeds;

import androidx.arch.core.util.Function;

import ch.valneza.unity.ui.feature.articles.model.ArticlesLoadingParameters;

public final class ArticlesParametersMapper implements Function {
    public final FeedsViewModel viewModel;

    public ArticlesParametersMapper(FeedsViewModel feedsViewModel) {
        this.viewModel = feedsViewModel;
    }

    @Override
    public final Object apply(Object parameters) {
        // The untyped input is cast, so any value that is not an ArticlesLoadingParameters fails
        // here with ClassCastException.
        return FeedsViewModel.mapLoadingParameters(this.viewModel, (ArticlesLoadingParameters) parameters);
    }
}
