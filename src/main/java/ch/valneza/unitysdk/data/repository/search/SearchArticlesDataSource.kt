/*
 * Turns a paged search into a LiveData list. listing builds a Factory and a paged-list config, and
 * each time the list is built the Factory creates a data source and posts it to latest, which the
 * network state and retry follow. Each source runs its loads through a PagingRequestHelper. load
 * posts LOADING, calls fetch, and hands the page to the paging callback. It then posts LOADED and
 * reports success.
 */
package ch.valneza.unitysdk.data.repository.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList

import ch.valneza.unity.sdk.model.data.NetworkState
import ch.valneza.unity.sdk.model.domain.FeedItem
import ch.valneza.unitysdk.data.paging.PagingRequestHelper

import java.util.concurrent.Executor

/** One page of search results and the number of all results. */
data class SearchArticlesPage(val total: Int = 0, val items: List<FeedItem> = emptyList())

/** A search's results as a paged list, the state of its requests, and a retry of the failed ones. */
class SearchListing(
    val pagedList: LiveData<PagedList<FeedItem>>,
    val networkState: LiveData<NetworkState>,
    val retry: () -> Unit
)

/**
 * The results of one query, page by page (pages count from 1). An empty query gives no results
 * and asks nothing.
 */
class SearchArticlesDataSource(
    private val query: String,
    private val pageSize: Int,
    private val fetch: (query: String, page: Int, pageSize: Int) -> SearchArticlesPage,
    retryExecutor: Executor
) : PageKeyedDataSource<Int, FeedItem>() {

    val helper = PagingRequestHelper(retryExecutor)
    val networkState = MutableLiveData<NetworkState>()

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, FeedItem>) {
        // The initial load runs through the helper as its INITIAL type.
        helper.runIfNotRunning(PagingRequestHelper.RequestType.INITIAL, CapturedPair(this, callback))
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, FeedItem>) {
        // While an AFTER load is running, another one is dropped and its callback is never called.
        helper.runIfNotRunning(PagingRequestHelper.RequestType.AFTER) { requestCallback ->
            load(params.key, requestCallback) { callback.onResult(it.items, nextKey(params.key, it)) }
        }
    }

    /**
     * Pages start at 1 and only grow forward, so nothing comes before.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, FeedItem>) = Unit

    private fun load(page: Int, requestCallback: PagingRequestHelper.Request.Callback, onLoaded: (SearchArticlesPage) -> Unit) {
        // Uses postValue because loads run off the main thread.
        networkState.postValue(NetworkState.LOADING)
        val result = try {
            fetch(query, page, pageSize)
        } catch (e: Exception) {
            // The message, or the exception's class name when it has none.
            networkState.postValue(NetworkState.error(e.message ?: e.javaClass.simpleName))
            requestCallback.recordFailure(e)
            // Returning skips the paging callback; retry runs the kept request again.
            return
        }
        onLoaded(result)
        networkState.postValue(NetworkState.LOADED)
        requestCallback.recordSuccess()
    }

    /**
     * With pageSize 10 and total 25, page 1 gives 2 and page 2 gives 3. Page 3 gives null because
     * 30 is not below 25, which ends the list.
     */
    private fun nextKey(page: Int, result: SearchArticlesPage) = (page + 1).takeIf { page * pageSize < result.total }

    class Factory(
        private val query: String,
        private val pageSize: Int,
        private val fetch: (String, Int, Int) -> SearchArticlesPage,
        private val executor: Executor
    ) : DataSource.Factory<Int, FeedItem>() {
        /**
         * Each new source replaces the last, so state and retry follow the list after it is
         * invalidated.
         */
        val latest = MutableLiveData<SearchArticlesDataSource>()

        override fun create() = SearchArticlesDataSource(query, pageSize, fetch, executor).also { latest.postValue(it) }
    }

    companion object {
        @JvmStatic
        fun loadInitialRequest(
            source: SearchArticlesDataSource,
            callback: LoadInitialCallback<Int, FeedItem>,
            requestCallback: PagingRequestHelper.Request.Callback
        ) {
            if (source.query.isEmpty()) {
                // No items, a total of 0 and no next key, so no further page is asked for.
                callback.onResult(emptyList(), 0, 0, null, null)
                source.networkState.postValue(NetworkState.LOADED)
                requestCallback.recordSuccess()
                return
            }
            // The total counts all results, so placeholders fill the rest: with a total of 25 and
            // 10 items, 15 placeholders follow.
            source.load(1, requestCallback) { callback.onResult(it.items, 0, it.total, null, source.nextKey(1, it)) }
        }

        fun listing(query: String, pageSize: Int, fetch: (String, Int, Int) -> SearchArticlesPage, executor: Executor): SearchListing {
            val factory = Factory(query, pageSize, fetch, executor)
            // The first load asks for one page, the same size as later ones.
            val config = PagedList.Config.Builder()
                .setPageSize(pageSize)
                .setInitialLoadSizeHint(pageSize)
                .setEnablePlaceholders(true)
                .build()
            // The list fetches on the same executor that the retries use.
            return SearchListing(
                LivePagedListBuilder(factory, config).setFetchExecutor(executor).build(),
                factory.latest.switchMap { it.networkState },
                { factory.latest.value?.helper?.retryAllFailed() }
            )
        }
    }
}
