/*
 * Maps a NetworkState to the view model's output for the query captured at construction, so each
 * query needs its own function.
 */
package ch.valneza.disco.ui.screens.main.components.search;

import androidx.arch.core.util.Function;

import ch.valneza.unity.sdk.model.data.NetworkState;

public final class SearchNetworkStateFunction implements Function {

    public final String query;

    public SearchNetworkStateFunction(String query) {
        this.query = query;
    }

    @Override
    public final Object apply(Object input) {
        return SearchViewModel.mapNetworkState(query, (NetworkState) input);
    }
}
