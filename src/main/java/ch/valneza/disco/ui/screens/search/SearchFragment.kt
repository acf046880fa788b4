/*
 * Runs a paged article search. The view model is built with a lambda that calls the repository's
 * search, the screen starts the query from its arguments, and the search component starts new
 * ones. Results arrive as pairs of query and paged list, which feed the adapter, and network
 * states feed the adapter's network state. Tapping a result that has a URL opens it in the
 * internal browser.
 */
package ch.valneza.disco.ui.screens.search

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager

import ch.valneza.disco.databinding.FragmentSearchBinding
import ch.valneza.disco.ui.screens.main.components.search.SearchViewModel
import ch.valneza.disco.ui.screens.main.components.search.adapter.SearchResultsAdapter
import ch.valneza.unity.disco.base.ui.base.ViewBindingBaseFragment
import ch.valneza.unity.sdk.model.data.NetworkState
import ch.valneza.unity.sdk.model.domain.FeedItem
import ch.valneza.unity.ui.base.misc.extensions.appNavigator
import ch.valneza.unitysdk.data.repository.search.SearchArticlesRepository

import javax.inject.Inject

/**
 * The search screen: the query it was opened with, or a new one typed there, with its results
 * page by page; a result opens in the browser.
 */
class SearchFragment : ViewBindingBaseFragment<FragmentSearchBinding>() {

    @Inject
    lateinit var searchArticlesRepository: SearchArticlesRepository

    private val viewModel: SearchViewModel by viewModels {
        // The repository is read only when the view model searches, so injection has happened by
        // then.
        viewModelFactory { initializer { SearchViewModel { searchArticlesRepository.search(it) } } }
    }

    private val adapter = SearchResultsAdapter(
        onItemClick = { item -> item.url?.let { requireContext().appNavigator().openInternalBrowser(it) } },
        onRetry = { viewModel.retry() }
    )

    override fun getBindingInflater() = FragmentSearchBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation, so the search is not started again when the fragment is
        // recreated and the view model is kept.
        if (savedInstanceState == null) viewModel.search(arguments?.getString(ARG_QUERY))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no binding, nothing is wired.
        val binding = binding ?: return
        binding.searchResults.layoutManager = LinearLayoutManager(requireContext())
        binding.searchResults.adapter = adapter
        // A query typed on this screen goes to the same view model as the first one.
        binding.searchComponent.onSearch = { viewModel.search(it) }
        binding.searchComponent.observe(viewLifecycleOwner, viewModel.results)
        viewModel.results.observe(viewLifecycleOwner, SearchPairObserver(this))
        viewModel.networkState.observe(viewLifecycleOwner, SearchResultObserver { value ->
            @Suppress("UNCHECKED_CAST")
            adapter.setNetworkState((value as Pair<String, NetworkState>).second)
        })
    }

    companion object {
        private const val ARG_QUERY = "query"

        fun newInstance(query: String) = SearchFragment().apply { arguments = bundleOf(ARG_QUERY to query) }

        @JvmStatic
        fun onPairChanged(fragment: SearchFragment, pair: Pair<String, PagedList<FeedItem>>) =
            fragment.adapter.submitList(pair.second)

        @JvmStatic
        fun onResultChanged(callback: Function1<Any?, Unit>, value: Any?) = callback(value)
    }
}
