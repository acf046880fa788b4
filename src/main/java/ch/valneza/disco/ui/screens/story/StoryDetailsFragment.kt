/*
 * Connects one story screen to DetailsViewModel. The ViewModel is made in onCreate through a
 * factory with the story id from the arguments, and ViewModelProvider keeps it across recreation.
 * onViewCreated sets up the WebView, its bridge, fullscreen video, downloads, the toolbar, the
 * action bar and the related list, then observes the ViewModel. showStory passes each loaded story
 * to the bridge, Parse.ly, the toolbar and the slideshow. The reading position survives
 * recreation: onSaveInstanceState stores scrollY, and the global layout listener restores it once
 * the content is tall enough.
 */
package ch.valneza.disco.ui.screens.story

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.disco.R
import ch.valneza.disco.databinding.FragmentStoryDetailsBinding
import ch.valneza.disco.domain.bookmark.SavedArticlesRepository
import ch.valneza.disco.domain.feeds.NewsletterFeedsItemNetworkProcessor
import ch.valneza.disco.misc.ui.widgets.BookmarkSnackBar
import ch.valneza.disco.misc.utils.ShareUtils
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.ui.navigation.NavigatorEvent
import ch.valneza.disco.ui.navigation.Screens
import ch.valneza.disco.ui.screens.base.BaseActivity
import ch.valneza.disco.ui.screens.comments.CommentsContainerFragment
import ch.valneza.disco.ui.screens.custom.ShareToolbarComponent.Action
import ch.valneza.disco.ui.screens.settings.bottomsheet.font.BottomSheetFontSettingsFragment
import ch.valneza.disco.ui.screens.story.adapter.delegates.RelatedArticleItemDelegate
import ch.valneza.disco.ui.screens.story.misc.WebViewFileDownloaderManager
import ch.valneza.unity.disco.base.domain.analytics.parcely.ParselyAnalyticsHelper
import ch.valneza.unity.disco.base.ui.base.BackButtonListener
import ch.valneza.unity.domain.usecases.analytics.UnityTrackingManager
import ch.valneza.unity.domain.usecases.app.UnityUserSessionInfo
import ch.valneza.unity.sdk.model.data.MediaElement
import ch.valneza.unity.ui.base.misc.extensions.appNavigator
import ch.valneza.unity.ui.base.misc.extensions.beVisibleIf
import ch.valneza.unitysdk.data.remote.firebase.UnityFBConfigValuesProvider
import ch.valneza.unitysdk.data.repository.util.Resource
import ch.valneza.unitystory.domain.StoryHtml
import ch.valneza.unitystory.domain.StoryHtmlUseCase
import ch.valneza.unitystory.domain.elements.builders.disco.DiscoStoryEmbedBuilder
import ch.valneza.unitystory.ui.StoryDetailsJSObject
import ch.valneza.unitystory.ui.StoryTrackingHandler
import ch.valneza.unitystory.ui.UnityStoryDetailFragment
import ch.valneza.unitystory.ui.actionbar.InlineActionBarView
import ch.valneza.unitystory.ui.rating.ContentRatingViewHolder
import ch.valneza.unitystory.ui.video.handlers.VideoFullscreenHandler
import ch.valneza.unitystory.ui.viewmodel.SlideshowViewPagerViewModel
import okhttp3.OkHttpClient
import ru.terrakok.cicerone.commands.Forward
import timber.log.Timber
import javax.inject.Inject

/**
 * A story: its page in a WebView (links open in the app's web page, the page's bridge is
 * StoryDetailsJSObject), its slideshow, comments, newsletter, rating and related articles, and the bar
 * to go back, bookmark, comment, share, set the text size, open it in the browser or go to its top.
 * The page's paywall button opens the paywall info. Parse.ly hears of the loaded story, its video's
 * start and the reader leaving it.
 */
class StoryDetailsFragment : UnityStoryDetailFragment<FragmentStoryDetailsBinding>(), BackButtonListener,
    StoryDetailsJSObject.Listener, InlineActionBarView.Listener {

    @Inject
    lateinit var storyHtmlUseCase: StoryHtmlUseCase

    @Inject
    lateinit var bookmarksRepository: SavedArticlesRepository

    /**
     * This has the same type as bookmarksRepository. The two go to DetailsViewModel in that order,
     * bookmarks first.
     */
    @Inject
    lateinit var readingHistoryRepository: SavedArticlesRepository

    @Inject
    lateinit var trackingManager: UnityTrackingManager

    @Inject
    lateinit var userSessionInfo: UnityUserSessionInfo

    @Inject
    lateinit var newsletterProcessor: NewsletterFeedsItemNetworkProcessor

    @Inject
    lateinit var okHttpClient: OkHttpClient

    @Inject
    lateinit var configValuesProvider: UnityFBConfigValuesProvider

    @Inject
    lateinit var parselyHelper: ParselyAnalyticsHelper

    /**
     * Set in onCreate. The private setter keeps writes inside this fragment while other code can
     * read it.
     */
    lateinit var viewModel: DetailsViewModel
        private set
    /**
     * Activity scoped, so its current slideshow position outlives this fragment's view and is read
     * back in showStory.
     */
    private val slideshowViewModel: SlideshowViewPagerViewModel by activityViewModels()
    /**
     * Cleared in onDestroyView. Null-safe calls made after that do nothing.
     */
    private var jsObject: StoryDetailsJSObject? = null
    private var shareUtils: ShareUtils? = null
    private var videoFullscreenHandler: VideoFullscreenHandler? = null
    private val fileDownloader = WebViewFileDownloaderManager()
    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the fragment is created. The result goes to the downloader.
     */
    private val storagePermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { fileDownloader.onPermissionResult(requireContext(), it) }
    /**
     * Related items without a feedItemId are not opened.
     */
    private val relatedDelegate = RelatedArticleItemDelegate { item -> item.feedItemId?.let { open(requireContext(), it) } }
    /**
     * The list behind the inline related adapter, replaced by onListChanged.
     */
    private var related: List<DiscoFeedItem> = emptyList()
    /**
     * Non-null only while a saved position waits to be restored. onGlobalLayoutChanged clears it
     * once it has been applied.
     */
    private var restoreScrollY: Int? = null
    /** The text size picked in the font sheet over the story, at once: the sheet doesn't pause the story. */
    private val textZoomListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == BottomSheetFontSettingsFragment.TEXT_ZOOM_KEY) binding?.storyWebView?.settings?.textZoom = BottomSheetFontSettingsFragment.getTextZoom(requireContext())
    }

    /**
     * A missing key gives an empty id, but requireArguments still throws when no arguments were
     * set.
     */
    private val storyId get() = requireArguments().getString(ARG_STORY_ID).orEmpty()

    override fun getBindingInflater() = FragmentStoryDetailsBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider returns the existing instance after recreation, so the initializer
        // runs only once for each screen.
        viewModel = ViewModelProvider(this, viewModelFactory {
            initializer {
                DetailsViewModel(storyId, storyHtmlUseCase, bookmarksRepository, readingHistoryRepository) { userSessionInfo.isLoggedIn }
            }
        })[DetailsViewModel::class.java]
        // An observer added during onCreate is still brought up to the CREATED state and receives
        // ON_CREATE.
        lifecycle.addObserver(DetailsLifecycleObserver(viewModel))
        // Null on first creation, so nothing is restored.
        restoreScrollY = savedInstanceState?.getInt(KEY_SCROLL_Y)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val webView = binding.storyWebView
        // The bridge gets this fragment as its listener, so page messages arrive in onStoryMessage
        // and the other Listener methods.
        val js = StoryDetailsJSObject(webView, this)
        jsObject = js
        // JavaScript must be on for the page to reach the bridge registered under
        // StoryDetailsJSObject.NAME.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.addJavascriptInterface(js, StoryDetailsJSObject.NAME)
        webView.webViewClient = object : WebViewClient() {
            // Every navigation from the page goes to the app's internal browser. Returning true
            // keeps the WebView on the story.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                requireContext().appNavigator().openInternalBrowser(request.url.toString())
                return true
            }
        }
        // Kept in a field so that onBackPressed can leave fullscreen.
        val fullscreen = VideoFullscreenHandler(binding.storyFullscreenContainer, activity?.window)
        videoFullscreenHandler = fullscreen
        webView.webChromeClient = object : WebChromeClient() {
            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                fullscreen.enter(view, callback)
                // Every entry into fullscreen counts as a video start.
                onVideoStart()
            }

            override fun onHideCustomView() {
                fullscreen.exit()
            }
        }
        fileDownloader.attach(webView, storagePermission)
        binding.storyToolbar.onAction = ::onToolbarAction
        binding.storyActionBar.listener = this
        // The action bar observes communityStatus with the view lifecycle.
        binding.storyActionBar.bind(viewLifecycleOwner, viewModel.communityStatus)
        // A tap on the error view retries the whole load.
        binding.storyErrorView.setOnClickListener { viewModel.load() }
        binding.storyRelatedList.layoutManager = LinearLayoutManager(requireContext())
        // A plain adapter over related, redrawn in full by onListChanged.
        binding.storyRelatedList.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = related.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = relatedDelegate.onCreateViewHolder(parent)
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
                relatedDelegate.onBindViewHolder(related, position, holder, emptyList())
        }
        val rating = ContentRatingViewHolder(binding.storyContent, storyId, okHttpClient, configValuesProvider.contentRatingUrl)
        // Inserted at the related list's index, so the rating sits just above the related list.
        binding.storyContent.addView(rating.itemView, binding.storyContent.indexOfChild(binding.storyRelatedList))
        viewModel.relatedArticles.observe(viewLifecycleOwner, StoryDetailsListObserver(this))
        observeStory(viewModel.story, ::showStory)
        observeStory(viewModel.isBookmarked) { binding.storyToolbar.setBookmarked(it) }
        // A null newsletter leaves the view as it was last bound.
        observeStory(viewModel.newsletter) { item -> item?.let { binding.storyNewsletter.bind(it, newsletterProcessor) } }
        // The listener stays for the life of the view, and does nothing once restoreScrollY is
        // null.
        view.viewTreeObserver.addOnGlobalLayoutListener(StoryDetailsLayoutListener(this))
        StoryTrackingHandler(trackingManager, storyId).attach(binding.storyScrollView)
        // Tied to the view lifecycle and released in onDestroyView.
        shareUtils = ShareUtils(requireContext(), trackingManager).also { it.observe(viewLifecycleOwner) }
        // Unregistered in onDestroyView. SharedPreferences holds its listeners weakly, so the
        // field keeps this one alive.
        PreferenceManager.getDefaultSharedPreferences(requireContext()).registerOnSharedPreferenceChangeListener(textZoomListener)
    }

    /** The text size chosen in the font settings, which may have changed meanwhile. */
    override fun onResume() {
        super.onResume()
        binding?.storyWebView?.settings?.textZoom = BottomSheetFontSettingsFragment.getTextZoom(requireContext())
    }

    override fun onDestroyView() {
        // Undoes what onViewCreated registered. Parse.ly tracking of this story stops when the
        // view goes.
        PreferenceManager.getDefaultSharedPreferences(requireContext()).unregisterOnSharedPreferenceChangeListener(textZoomListener)
        parselyHelper.stopTracking()
        shareUtils?.release()
        shareUtils = null
        jsObject = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved only while a view exists. With no binding nothing is stored, and nothing is
        // restored later.
        binding?.let { outState.putInt(KEY_SCROLL_Y, it.storyScrollView.scrollY) }
    }

    private fun showStory(resource: Resource<StoryHtml>) {
        val binding = binding ?: return
        val story = resource.data
        // The spinner and the error show only when there is no story to keep on screen, so a
        // reload or a failed reload keeps the old page.
        binding.storyProgress.beVisibleIf(resource.status == Resource.Status.LOADING && story == null)
        binding.storyErrorView.beVisibleIf(resource.status == Resource.Status.ERROR && story == null)
        binding.storyErrorView.text = resource.message
        // A loading Resource that carries old data stops here, so the page is not loaded into the
        // WebView again.
        if (story == null || resource.status == Resource.Status.LOADING) return
        jsObject?.baseUrl = story.baseUrl
        jsObject?.load(story.html, story.article)
        // Loading has already returned above, so the flag is true for a success and false for an
        // error that carries the old story.
        parselyHelper.trackArticle(story.article, resource.status == Resource.Status.SUCCESS)
        binding.storyToolbar.setTitle(story.article.title)
        val images = story.article.slideshow.orEmpty()
        // Read before bind and follow, so the position held by the activity-scoped ViewModel is
        // the one restored.
        val position = slideshowViewModel.current.position
        binding.storySlideshow.bind(images) { openSlideshow(it) }
        slideshowViewModel.follow(viewLifecycleOwner, binding.storySlideshow.state)
        // Position 0 needs no jump, and positions outside the range are ignored. With 5 images,
        // positions 1 to 4 are restored.
        if (position in 1 until images.size) binding.storySlideshow.showPosition(position)
    }

    /** The page's video plays in the fullscreen: Parse.ly hears of the story's video starting. */
    private fun onVideoStart() {
        val article = jsObject?.article ?: return
        // Picks the first element from the two video providers checked. When none matches, the
        // media element gets a null URL.
        val video = article.elements?.firstOrNull { it.provider == "youtube" || it.provider == DiscoStoryEmbedBuilder.PROVIDER_ZATTOO }
        parselyHelper.trackMediaStart(MediaElement(video?.url), article)
    }

    private fun openSlideshow(position: Int) {
        val images = viewModel.story.value?.data?.article?.slideshow ?: return
        // Stores the tapped position in the shared ViewModel before opening the fullscreen screen
        // with the same images.
        slideshowViewModel.current = slideshowViewModel.current.copy(position = position)
        navigate(requireContext(), Screens.FullscreenSlideshowScreen(images))
    }

    private fun onToolbarAction(action: Action) {
        // Without a view no action runs, not even BACK.
        val binding = binding ?: return
        when (action) {
            Action.BACK -> requireActivity().onBackPressedDispatcher.onBackPressed()
            Action.BOOKMARK -> onBookmarkClick()
            Action.COMMENTS -> onCommentsClick()
            Action.SHARE -> onShareClick()
            Action.TEXT_SIZE -> BottomSheetFontSettingsFragment().show(requireActivity())
            // Opens the story's URL outside the app. It does nothing until a story with a URL has
            // loaded.
            Action.BROWSER -> viewModel.story.value?.data?.baseUrl?.let { requireContext().appNavigator().openExternalBrowser(it, true) }
            Action.TOP -> binding.storyScrollView.smoothScrollTo(0, 0)
        }
    }

    override fun onCommentsClick() {
        val url = viewModel.story.value?.data?.baseUrl ?: return
        // replace keeps at most one comments overlay in the container, and onBackPressed removes
        // it.
        childFragmentManager.beginTransaction()
            .replace(R.id.storyOverlayContainer, CommentsContainerFragment.newInstance("$url#comments"))
            .commit()
    }

    override fun onShareClick() {
        val story = viewModel.story.value?.data ?: return
        // Nothing is shared without a base URL.
        story.baseUrl?.let { shareUtils?.share(story.article.id, story.article.title, it) }
    }

    override fun onBookmarkClick() {
        val view = view ?: return
        // The snackbar appears only after a bookmark is added. Its action toggles again, which
        // removes the bookmark.
        if (viewModel.toggleBookmark()) BookmarkSnackBar.show(view) { viewModel.toggleBookmark() }
    }

    override fun onStoryMessage(name: String, data: String) {
        // Message names come from the page, and unknown ones are only logged. A slideshow index
        // that is not a number opens at 0.
        when (name) {
            "openUrl" -> requireContext().appNavigator().openInternalBrowser(data)
            "paywall" -> navigate(requireContext(), Screens.PaywallInfoScreen())
            "slideshow" -> openSlideshow(data.toIntOrNull() ?: 0)
            else -> Timber.d("story message %s", name)
        }
    }

    override fun onReloadStory() = viewModel.load()

    override fun onShowAllComments() = onCommentsClick()

    /** Closes the video's fullscreen, then the comments, before the story itself. */
    override fun onBackPressed(isFromBusinessLogic: Boolean): Boolean {
        // Order matters: fullscreen closes first, then the comments overlay. Returning false
        // leaves the back press to the caller, which closes the story.
        if (videoFullscreenHandler?.isFullscreen == true) {
            videoFullscreenHandler?.exit()
            return true
        }
        val comments = childFragmentManager.findFragmentById(R.id.storyOverlayContainer) ?: return false
        childFragmentManager.beginTransaction().remove(comments).commit()
        return true
    }

    companion object {
        private const val ARG_STORY_ID = "storyId"
        private const val KEY_SCROLL_Y = "scrollY"

        /**
         * The id travels in the arguments, so it survives recreation.
         */
        fun newInstance(storyId: String) = StoryDetailsFragment().apply { arguments = bundleOf(ARG_STORY_ID to storyId) }

        /** Shows the story in the activity's main container, over the screen shown now. */
        fun open(context: Context, storyId: String) = navigate(context, Screens.StoryDetailsScreen(storyId))

        /**
         * The context must be a BaseActivity, or the cast throws. The Forward command puts the
         * screen on top of the current one.
         */
        private fun navigate(context: Context, screen: ch.valneza.disco.ui.navigation.base.BaseFragmentScreen) =
            (context as BaseActivity).activityComponent.topNavigatorController().navigate(NavigatorEvent(screen, Forward(screen)))

        @JvmStatic
        fun onListChanged(fragment: StoryDetailsFragment, items: List<DiscoFeedItem>?) {
            // Null clears the list. The whole list is redrawn because no diffing is used.
            fragment.related = items.orEmpty()
            fragment.binding?.storyRelatedList?.adapter?.notifyDataSetChanged()
        }

        /** Goes back to the saved reading position once the page is long enough for it. */
        @JvmStatic
        fun onGlobalLayoutChanged(fragment: StoryDetailsFragment) {
            val y = fragment.restoreScrollY ?: return
            val scrollView = fragment.binding?.storyScrollView ?: return
            // The position is restored only once the content is at least y plus the viewport high.
            // For example, y 1200 with an 800 viewport needs 2000 of content. Until then every
            // layout pass checks again.
            if (fragment.binding!!.storyContent.height >= y + scrollView.height) {
                scrollView.scrollTo(0, y)
                fragment.restoreScrollY = null
            }
        }
    }
}
