/*
 * Turns each query passed to search into a listing, then exposes that listing's paged results and
 * network state, each tagged with the cleaned query that produced it. The query LiveData feeds
 * listing through map, and results and networkState both switchMap off listing. A new query
 * therefore drops the subscriptions to the old listing's LiveData and starts on the new one.
 * Because listing only computes while something observes results or networkState, retry does
 * nothing until one of them is observed and a query has been set.
 */
package ch.valneza.disco.ui.screens.main.components.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.PagedList

import ch.valneza.unity.sdk.model.data.NetworkState
import ch.valneza.unity.sdk.model.domain.FeedItem
import ch.valneza.unitysdk.data.repository.search.SearchListing

/**
 * A search's paged results and request state, each paired with the query it belongs to. A null
 * or blank query searches "" (no results, nothing asked).
 */
@Suppress("UNCHECKED_CAST")
class SearchViewModel(private val listingOf: (String) -> SearchListing) : ViewModel() {

    /**
     * Null until search is first called, and listing computes nothing before that.
     */
    private val query = MutableLiveData<String?>()
    private val queryFunction = SearchQueryFunction(this)
    private val pairFunction = SearchPairFunction()
    private val networkStateFunction = SearchExtractorFunction()

    /**
     * MutableLiveData emits even when the same text is set again, so every search call asks
     * listingOf for a fresh listing.
     */
    private val listing: LiveData<Pair<String, SearchListing>> =
        query.map { queryFunction.apply(it) as Pair<String, SearchListing> }

    val results: LiveData<Pair<String, PagedList<FeedItem>>> =
        listing.switchMap { pairFunction.apply(it) as LiveData<Pair<String, PagedList<FeedItem>>> }

    val networkState: LiveData<Pair<String, NetworkState>> = listing.switchMap { networkStateFunction.apply(it) as LiveData<Pair<String, NetworkState>> }

    fun search(value: String?) {
        query.value = value
    }

    /**
     * Runs the current listing's retry, or does nothing and returns null when no listing has been
     * produced yet.
     */
    fun retry() = listing.value?.second?.retry?.invoke()

    companion object {
        @JvmStatic
        fun mapQuery(viewModel: SearchViewModel, query: String?): Pair<String, SearchListing> =
            query.orEmpty().trim().let { it to viewModel.listingOf(it) }

        @JvmStatic
        fun mapPair(pair: Pair<String, SearchListing>): LiveData<Pair<String, PagedList<FeedItem>>> {
            val function = SearchPagedListFunction(pair.first)
            return pair.second.pagedList.map { function.apply(it) as Pair<String, PagedList<FeedItem>> }
        }

        @JvmStatic
        fun transformPair(pair: Pair<String, SearchListing>): LiveData<Pair<String, NetworkState>> {
            val function = SearchNetworkStateFunction(pair.first)
            return pair.second.networkState.map { function.apply(it) as Pair<String, NetworkState> }
        }

        @JvmStatic
        fun mapPagedList(query: String, list: PagedList<FeedItem>) = query to list

        @JvmStatic
        fun mapNetworkState(query: String, state: NetworkState) = query to state
    }
}
