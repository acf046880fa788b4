/*
 * Maps a PagedList of search results through the view model's static helper, tagged with the query
 * captured at construction.
 */
package ch.valneza.disco.ui.screens.main.components.search;

import androidx.arch.core.util.Function;
import androidx.paging.PagedList;

public final class SearchPagedListFunction implements Function {
    public final String query;

    public SearchPagedListFunction(String query) {
        this.query = query;
    }

    @Override
    public final Object apply(Object input) {
        return SearchViewModel.mapPagedList(query, (PagedList) input);
    }
}
