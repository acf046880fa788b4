package ch.valneza.disco.ui.screens.feeds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.media.download.GenericCallbackAdapter
import ch.valneza.disco.databinding.FragmentFeedsBinding
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.model.DiscoCategoryButtonModel
import ch.valneza.disco.model.NewstickerButtonItem
import ch.valneza.disco.model.UIArticleTeaserModel
import ch.valneza.disco.model.UISectionItem
import ch.valneza.disco.ui.screens.feeds.adapter.ArticleAdapter
import ch.valneza.disco.ui.screens.story.StoryDetailsFragment
import ch.valneza.unity.disco.base.ui.base.ViewBindingBaseFragment
import ch.valneza.unity.ui.base.misc.extensions.appNavigator
import ch.valneza.unity.ui.base.misc.extensions.beGone
import ch.valneza.unity.ui.base.misc.extensions.beVisibleIf
import ch.valneza.unitysdk.data.repository.util.Resource
import javax.inject.Inject

/**
 * The feed of one category as rows. Pull to refresh reloads it; a failed load with no rows to
 * keep shows the error and a retry button.
 */
class FeedsFragment : ViewBindingBaseFragment<FragmentFeedsBinding>() {

    @Inject
    lateinit var viewModelFactory: FeedsViewModel.Factory

    lateinit var viewModel: FeedsViewModel
        private set

    var adapter: ArticleAdapter? = null
        private set

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentFeedsBinding =
        FragmentFeedsBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)[FeedsViewModel::class.java]
        viewModel.init(requireArguments().getString(ARG_CATEGORY_ID).orEmpty(), arguments?.getString(ARG_FEED_URL))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val adapter = ArticleAdapter(requireActivity(), ::onItemClick)
        this.adapter = adapter
        binding.ffRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.ffRecyclerView.adapter = adapter
        adapter.feedsListScrollController.attach(binding.ffRecyclerView)
        binding.ffSwipeRefreshLayout.setOnRefreshListener(GenericCallbackAdapter(this))
        binding.ffRetryButton.setOnClickListener { handleRefresh(this) }
        viewModel.feeds.observe(viewLifecycleOwner, FeedsMultiObserver(this, 0))
        viewModel.observeRefreshing(viewLifecycleOwner) { refreshing -> this.binding?.ffSwipeRefreshLayout?.isRefreshing = refreshing }
        viewModel.observeLifecycle(this)
    }

    override fun onDestroyView() {
        adapter = null
        super.onDestroyView()
    }

    /** Articles open their story; a section or the ticker's button opens its category. */
    private fun onItemClick(item: DiscoFeedItem) {
        val navigator = requireContext().appNavigator()
        when (item) {
            is UIArticleTeaserModel -> StoryDetailsFragment.open(requireContext(), item.feedItemId)
            is UISectionItem -> item.sectionModel.categoryId?.let { navigator.dispatchDeepLink(categoryLink(it)) {} }
            is DiscoCategoryButtonModel -> item.categoryId?.let { navigator.dispatchDeepLink(categoryLink(it)) {} }
            is NewstickerButtonItem -> item.categoryId?.let { navigator.dispatchDeepLink(categoryLink(it)) {} }
        }
    }

    private fun categoryLink(categoryId: String) = "bzm://cmd/jumpToCategory?id=$categoryId"

    companion object {
        private const val ARG_CATEGORY_ID = "categoryId"
        private const val ARG_FEED_URL = "feedUrl"

        /** The feed of a category; without feedUrl it is read from the remote-config category URL. */
        @JvmStatic
        fun newInstance(categoryId: String, feedUrl: String? = null) = FeedsFragment().apply {
            arguments = bundleOf(ARG_CATEGORY_ID to categoryId, ARG_FEED_URL to feedUrl)
        }

        @JvmStatic
        fun handleRefresh(fragment: FeedsFragment) = fragment.viewModel.refresh()

        /** Handled after the current frame, so the list is not changed while it lays out. */
        @JvmStatic
        fun onFeedsResourceChanged(fragment: FeedsFragment, resource: Resource<List<DiscoFeedItem>>) {
            fragment.binding?.root?.post(FeedsResourceRunnable(0, fragment, resource))
        }

        @JvmStatic
        fun handleFeedsResource(fragment: FeedsFragment, resource: Resource<List<DiscoFeedItem>>) {
            val binding = fragment.binding ?: return
            resource.data?.let { fragment.adapter?.updateItems(it) }
            val showError = resource.status == Resource.Status.ERROR && resource.data.isNullOrEmpty()
            binding.ffErrorContainer.beVisibleIf(showError)
            binding.ffErrorTextView.text = resource.message
            if (resource.status != Resource.Status.LOADING) binding.ffSwipeRefreshLayout.isRefreshing = false
            if (showError) binding.ffRecyclerView.beGone() else binding.ffRecyclerView.visibility = View.VISIBLE
        }

        @JvmStatic
        fun <T> onFeedsValueChanged(function: (T) -> Unit, value: T) = function(value)
    }
}
