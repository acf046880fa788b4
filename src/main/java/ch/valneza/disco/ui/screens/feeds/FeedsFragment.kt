/*
 * Shows one category's feed in a RecyclerView fed by FeedsViewModel. onCreate builds the view
 * model from the injected factory and starts it with the category id and an optional feed URL.
 * onViewCreated builds the adapter with this fragment's callbacks and observes the feed.
 * onFeedsResourceChanged posts each resource to the view's root, and handleFeedsResource applies
 * it. Teaser comments open over the feed in ffOverlayContainer, which back closes first. Bookmarks
 * go to SavedArticlesRepository, and newsletter results redraw the affected rows.
 */
package ch.valneza.disco.ui.screens.feeds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.media.download.GenericCallbackAdapter
import ch.valneza.disco.R
import ch.valneza.disco.databinding.FragmentFeedsBinding
import ch.valneza.disco.domain.bookmark.SavedArticlesRepository
import ch.valneza.disco.domain.feeds.NewsletterFeedsItemNetworkProcessor
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.model.DiscoCategoryButtonModel
import ch.valneza.disco.model.DiscoEmbedTeaser
import ch.valneza.disco.model.DiscoMostPopularHeader
import ch.valneza.disco.model.DiscoNewsBriefingHeader
import ch.valneza.disco.model.DiscoNewsletterItem
import ch.valneza.disco.model.DiscoUIArticleEmbedTeaser
import ch.valneza.disco.model.NewstickerButtonItem
import ch.valneza.disco.model.UIArticleTeaserModel
import ch.valneza.disco.model.UISectionItem
import ch.valneza.disco.ui.screens.comments.CommentsContainerFragment
import ch.valneza.disco.ui.screens.feeds.adapter.ArticleAdapter
import ch.valneza.disco.ui.screens.settings.bottomsheet.bookmarks.BottomSheetBookmarksFragment
import ch.valneza.disco.ui.screens.settings.bottomsheet.bookmarks.DiscoBookmarkItem
import ch.valneza.disco.ui.screens.story.StoryDetailsFragment
import ch.valneza.unity.disco.base.ui.base.BackButtonListener
import ch.valneza.unity.disco.base.ui.base.ViewBindingBaseFragment
import ch.valneza.unity.ui.base.misc.extensions.appNavigator
import ch.valneza.unity.ui.base.misc.extensions.beGone
import ch.valneza.unity.ui.base.misc.extensions.beVisibleIf
import ch.valneza.unitysdk.data.remote.firebase.UnityFBConfigValuesProvider
import ch.valneza.unitysdk.data.repository.util.Resource
import javax.inject.Inject

/**
 * The feed of one category as rows. Pull to refresh reloads it; a failed load with no rows to
 * keep shows the error and a retry button.
 */
class FeedsFragment : ViewBindingBaseFragment<FragmentFeedsBinding>(), BackButtonListener {

    /**
     * Read in onCreate, so injection must already have run, since reading an unset lateinit
     * throws.
     */
    @Inject
    lateinit var viewModelFactory: FeedsViewModel.Factory

    @Inject
    lateinit var bookmarksRepository: SavedArticlesRepository

    @Inject
    lateinit var newsletterProcessor: NewsletterFeedsItemNetworkProcessor

    /**
     * Supplies each teaser's web URL for comments and bookmarks.
     */
    @Inject
    lateinit var configValuesProvider: UnityFBConfigValuesProvider

    /**
     * Set in onCreate; handleRefresh reads it, so that call needs onCreate to have run.
     */
    lateinit var viewModel: FeedsViewModel
        private set

    /**
     * Null before the view exists and after onDestroyView, so callbacks that can outlive the view
     * check it.
     */
    var adapter: ArticleAdapter? = null
        private set

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentFeedsBinding =
        FragmentFeedsBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the view model survives a configuration change, while init
        // runs again on every onCreate.
        viewModel = ViewModelProvider(this, viewModelFactory)[FeedsViewModel::class.java]
        // A missing category id becomes an empty string; the feed URL may stay null.
        viewModel.init(requireArguments().getString(ARG_CATEGORY_ID).orEmpty(), arguments?.getString(ARG_FEED_URL))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // The callbacks, in order, handle a row click, comments, a bookmark, the bookmarks sheet
        // and a newsletter send.
        val adapter = ArticleAdapter(requireActivity(), ::onItemClick, ::onCommentsClick, ::onBookmarkClick,
            { BottomSheetBookmarksFragment().show(requireActivity()) }, ::onNewsletterSend)
        // Posting to the view runs the result on the main thread after the current frame; each new
        // view sets this listener again.
        newsletterProcessor.sendResultListener = { items -> view.post { showNewsletterResult(items) } }
        this.adapter = adapter
        binding.ffRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.ffRecyclerView.adapter = adapter
        adapter.feedsListScrollController.attach(binding.ffRecyclerView)
        binding.ffSwipeRefreshLayout.setOnRefreshListener(GenericCallbackAdapter(this))
        // Retry reloads through handleRefresh.
        binding.ffRetryButton.setOnClickListener { handleRefresh(this) }
        // Tied to the view's lifecycle, so updates stop at onDestroyView.
        viewModel.feeds.observe(viewLifecycleOwner, FeedsMultiObserver(this, 0))
        // Reads this.binding again, since it can be null by the time the refreshing state changes.
        viewModel.observeRefreshing(viewLifecycleOwner) { refreshing -> this.binding?.ffSwipeRefreshLayout?.isRefreshing = refreshing }
        viewModel.observeLifecycle(this)
    }

    override fun onDestroyView() {
        // Cleared before super, so no callback reaches a destroyed list.
        adapter = null
        super.onDestroyView()
    }

    /**
     * Articles and the news briefing open their story; a section or the ticker's button opens its
     * category; an embed's button opens its page; the most-popular header opens or closes its list.
     */
    private fun onItemClick(item: DiscoFeedItem) {
        // Rows not matched below, such as ads, authors and read-more rows, do nothing when
        // clicked, and rows with null ids are skipped too.
        val navigator = requireContext().appNavigator()
        when (item) {
            is UIArticleTeaserModel -> StoryDetailsFragment.open(requireContext(), item.feedItemId)
            is DiscoUIArticleEmbedTeaser -> StoryDetailsFragment.open(requireContext(), item.feedItemId)
            is DiscoNewsBriefingHeader -> item.id?.let { StoryDetailsFragment.open(requireContext(), it) }
            is DiscoEmbedTeaser -> item.linkedElement?.embedUrl?.let { navigator.openInternalBrowser(it) }
            is DiscoMostPopularHeader -> adapter?.toggleMostPopular(item)
            is UISectionItem -> item.sectionModel.categoryId?.let { navigator.dispatchDeepLink(categoryLink(it)) {} }
            is DiscoCategoryButtonModel -> item.categoryId?.let { navigator.dispatchDeepLink(categoryLink(it)) {} }
            is NewstickerButtonItem -> item.categoryId?.let { navigator.dispatchDeepLink(categoryLink(it)) {} }
        }
    }

    /**
     * A null URL from the provider becomes an empty one.
     */
    private fun storyUrl(teaser: UIArticleTeaserModel) = configValuesProvider.getStoryUrlForWebView(teaser.linkedElement.url).orEmpty()

    /** The story's comments over the feed, as the story shows them. */
    private fun onCommentsClick(teaser: UIArticleTeaserModel) {
        // Replace keeps at most one comments overlay. A story URL S opens S#comments, and an empty
        // URL opens just #comments.
        childFragmentManager.beginTransaction()
            .replace(R.id.ffOverlayContainer, CommentsContainerFragment.newInstance("${storyUrl(teaser)}#comments"))
            .commit()
    }

    /** Back closes the comments shown over the feed, as in the story. */
    override fun onBackPressed(isFromBusinessLogic: Boolean): Boolean {
        // With no overlay this returns false, so the navigator goes on to pop the back stack or
        // finish.
        val comments = childFragmentManager.findFragmentById(R.id.ffOverlayContainer) ?: return false
        childFragmentManager.beginTransaction().remove(comments).commit()
        return true
    }

    /** The row's icon has flipped already: keeps or removes the story in the story's bookmarks. */
    private fun onBookmarkClick(teaser: UIArticleTeaserModel) {
        // A bookmarked teaser is saved with its URL, its keyword, and an empty title when it has
        // none.
        if (teaser.isBookmarked) {
            bookmarksRepository.add(DiscoBookmarkItem(teaser.feedItemId, teaser.title.orEmpty(), storyUrl(teaser), teaser.keyword))
        } else {
            bookmarksRepository.remove(teaser.feedItemId)
        }
    }

    private fun onNewsletterSend(email: String, id: String?, title: String?) {
        val adapter = adapter ?: return
        // Takes the first newsletter row with the same id, where null ids match each other too;
        // with no such row nothing is sent.
        val item = adapter.items.firstOrNull { it is DiscoNewsletterItem && it.id == id } as DiscoNewsletterItem? ?: return
        newsletterProcessor.subscribe(adapter.items, item, email)
    }

    /** The newsletter rows show the answer, as the story's newsletter box does. */
    private fun showNewsletterResult(items: List<DiscoFeedItem>) {
        val adapter = adapter ?: return
        // indexOf compares rows with data-class equals over all their fields, and rows not found,
        // which give -1, are skipped; rows at 2 and 5 redraw just those two positions.
        items.filterIsInstance<DiscoNewsletterItem>().map { adapter.items.indexOf(it) }.filter { it >= 0 }.forEach(adapter::notifyItemChanged)
    }

    /**
     * Category 42 gives the jumpToCategory command with id=42, which is sent as a deep link.
     */
    private fun categoryLink(categoryId: String) = "bzm://cmd/jumpToCategory?id=$categoryId"

    companion object {
        private const val ARG_CATEGORY_ID = "categoryId"
        private const val ARG_FEED_URL = "feedUrl"

        /** The feed of a category; without feedUrl it is read from the remote-config category URL. */
        @JvmStatic
        fun newInstance(categoryId: String, feedUrl: String? = null) = FeedsFragment().apply {
            // A null feed URL is stored as null and read back as null in onCreate.
            arguments = bundleOf(ARG_CATEGORY_ID to categoryId, ARG_FEED_URL to feedUrl)
        }

        /**
         * Needs onCreate to have set viewModel.
         */
        @JvmStatic
        fun handleRefresh(fragment: FeedsFragment) = fragment.viewModel.refresh()

        /** Handled after the current frame, so the list is not changed while it lays out. */
        @JvmStatic
        fun onFeedsResourceChanged(fragment: FeedsFragment, resource: Resource<List<DiscoFeedItem>>) {
            // With no view, the resource is dropped rather than queued.
            fragment.binding?.root?.post(FeedsResourceRunnable(0, fragment, resource))
        }

        @JvmStatic
        fun handleFeedsResource(fragment: FeedsFragment, resource: Resource<List<DiscoFeedItem>>) {
            val binding = fragment.binding ?: return
            // Null data keeps the rows already shown, so only a load that has data replaces them.
            resource.data?.let { rows ->
                // a row's bookmark icon starts as the story's bookmark stands
                rows.filterIsInstance<UIArticleTeaserModel>().forEach { it.isBookmarked = fragment.bookmarksRepository.contains(it.feedItemId) }
                fragment.adapter?.updateItems(rows)
            }
            // The error shows only when the load failed and there are no rows: an ERROR with 5
            // rows keeps the list and hides the error.
            val showError = resource.status == Resource.Status.ERROR && resource.data.isNullOrEmpty()
            binding.ffErrorContainer.beVisibleIf(showError)
            // Set even while the error is hidden; a null message clears the text.
            binding.ffErrorTextView.text = resource.message
            // Stops the spinner on success or error and leaves it running while the feed is still
            // loading.
            if (resource.status != Resource.Status.LOADING) binding.ffSwipeRefreshLayout.isRefreshing = false
            if (showError) binding.ffRecyclerView.beGone() else binding.ffRecyclerView.visibility = View.VISIBLE
        }

        /**
         * Calls the given function with the value unchanged.
         */
        @JvmStatic
        fun <T> onFeedsValueChanged(function: (T) -> Unit, value: T) = function(value)
    }
}
