/*
 * Holds one category's feed for a screen. init stores the category and an optional url, refresh
 * turns them into loading parameters, and feeds follows whatever LiveData the parameters mapper
 * returns for the newest parameters. mapLoadingParameters first emits a loading state carrying the
 * last good rows, then runs the repository call in viewModelScope and emits success or error.
 * isRefreshing stays true for the whole of a fetch, and lastItems is the state every load shares.
 * init must run before refresh or before the lifecycle observer fires, or nothing loads.
 */
package ch.valneza.disco.ui.screens.feeds

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import ch.valneza.disco.R
import ch.valneza.disco.misc.utils.NetworkUtils
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.ui.screens.feeds.helper.TemporaryFeedsTransformationHelper
import ch.valneza.disco.ui.screens.settings.bottomsheet.offline.BottomSheetOfflineCategoriesViewModel
import ch.valneza.unity.domain.misc.string.StringProvider
import ch.valneza.unity.ui.feature.articles.model.ArticlesLoadingParameters
import ch.valneza.unitysdk.data.repository.UnityRepository
import ch.valneza.unitysdk.data.repository.util.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Provider

/**
 * One category's feed: loaded from the content API when the screen is first resumed and again on
 * refresh, turned into rows by the transformation helper. While loading, and after a failed load,
 * the rows of the last good load are kept. A loaded feed of a category kept for offline reading has
 * its articles' stories kept too.
 */
class FeedsViewModel(
    private val repository: UnityRepository,
    private val transformationHelper: TemporaryFeedsTransformationHelper,
    private val networkUtils: NetworkUtils,
    private val stringProvider: StringProvider,
    private val context: Context
) : ViewModel() {

    /**
     * switchMap hands every value set here to the mapper. The value stays null until a refresh
     * finds a category, and onLifecycleStateChanged relies on that null.
     */
    private val parameters = MutableLiveData<ArticlesLoadingParameters>()
    private val parametersMapper = ArticlesParametersMapper(this)
    private val isRefreshing = MutableLiveData(false)
    /**
     * Set only after a successful transform. An empty or null helper result makes it an empty
     * list, not null.
     */
    private var lastItems: List<DiscoFeedItem>? = null
    private var categoryId: String? = null
    private var feedUrl: String? = null

    /**
     * The cast trusts the mapper to return the feed resource type; being a generic cast, it is not
     * checked when it runs.
     */
    @Suppress("UNCHECKED_CAST")
    val feeds: LiveData<Resource<List<DiscoFeedItem>>> =
        parameters.switchMap { parametersMapper.apply(it) as LiveData<Resource<List<DiscoFeedItem>>> }

    /**
     * Only stores the values; nothing loads until refresh. With a null feedUrl, refresh asks the
     * repository for the category's url on every call.
     */
    fun init(categoryId: String, feedUrl: String?) {
        this.categoryId = categoryId
        this.feedUrl = feedUrl
    }

    /** Loads the feed on the first resume of owner, so a category is loaded once it is shown. */
    fun observeLifecycle(owner: LifecycleOwner) = owner.lifecycle.addObserver(FeedsLifecycleObserver(this))

    fun observeRefreshing(owner: LifecycleOwner, function: (Boolean) -> Unit) =
        isRefreshing.observe(owner, FeedsFunctionObserver(function))

    fun refresh() {
        // Without init nothing happens and parameters stay null, so the next resume tries again.
        val categoryId = categoryId ?: return
        // A url given to init wins over the repository's.
        val url = feedUrl ?: repository.getCategoryFeedUrl(categoryId)
        if (url == null) {
            // With shouldFetch false, mapLoadingParameters emits an error at once with the last
            // rows; it makes no request and leaves isRefreshing unchanged.
            parameters.value = ArticlesLoadingParameters(url = "", categoryId = categoryId, shouldFetch = false)
            return
        }
        parameters.value = ArticlesLoadingParameters(url = url, categoryId = categoryId)
    }

    /**
     * Online, the text reports a failed load; offline, it reports being offline. The network is
     * checked when the message is built, not when the load started.
     */
    private fun errorMessage(): String = stringProvider.getString(
        if (networkUtils.isNetworkAvailable()) R.string.feeds_error_loading else R.string.feeds_error_offline
    )

    class Factory(
        private val repository: Provider<UnityRepository>,
        private val transformationHelper: Provider<TemporaryFeedsTransformationHelper>,
        private val networkUtils: Provider<NetworkUtils>,
        private val stringProvider: Provider<StringProvider>,
        private val context: Provider<Context>
    ) : ViewModelProvider.Factory {
        // Builds a FeedsViewModel whatever modelClass is, taking fresh dependencies from each
        // Provider on every call.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            FeedsViewModel(repository.get(), transformationHelper.get(), networkUtils.get(), stringProvider.get(), context.get()) as T
    }

    companion object {
        /** The load for one set of parameters, as a resource that starts out loading. */
        @JvmStatic
        fun mapLoadingParameters(
            viewModel: FeedsViewModel,
            parameters: ArticlesLoadingParameters
        ): LiveData<Resource<List<DiscoFeedItem>>> {
            // Starts as loading with the previous rows, so observers keep the old list while the
            // fetch runs. lastItems is read here, before the fetch.
            val result = MutableLiveData(Resource.loading(viewModel.lastItems))
            if (!parameters.shouldFetch) {
                result.value = Resource.error(viewModel.errorMessage(), viewModel.lastItems)
                return result
            }
            // Set before the launch and cleared at the end of the coroutine on both the success
            // and the error path.
            viewModel.isRefreshing.value = true
            // viewModelScope runs on the main thread, so LiveData values are set directly; the
            // coroutine is cancelled when the model is cleared.
            viewModel.viewModelScope.launch {
                result.value = try {
                    val items = viewModel.repository.getCategoryFeed(parameters.url)
                    if (BottomSheetOfflineCategoriesViewModel.isOfflineEnabled(viewModel.context, parameters.categoryId)) {
                        // Storing stories runs in its own IO coroutine and is not awaited, so rows
                        // appear without waiting for it. It only starts after the feed call
                        // succeeded.
                        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.repository.cacheCategoryStories(parameters.categoryId, items) }
                    }
                    val rows = viewModel.transformationHelper.processLoadedFeeds(items).orEmpty()
                    viewModel.lastItems = rows
                    Resource.success(rows)
                } catch (e: Exception) {
                    Timber.w(e, "feed of %s not loaded", parameters.categoryId)
                    Resource.error(viewModel.errorMessage(), viewModel.lastItems)
                }
                viewModel.isRefreshing.value = false
            }
            return result
        }

        @JvmStatic
        fun onLifecycleStateChanged(viewModel: FeedsViewModel, owner: LifecycleOwner, event: Lifecycle.Event) {
            // Fetches on each resume only while parameters are null, so just the first resume
            // after a successful init loads; later loads come through refresh.
            if (event == Lifecycle.Event.ON_RESUME && viewModel.parameters.value == null) viewModel.refresh()
        }

        /**
         * Calls function with value and returns function's own result.
         */
        @JvmStatic
        fun <T> notifyFunction(function: (T) -> Unit, value: T) = function(value)

        /**
         * Same as notifyFunction: a plain call of function with value.
         */
        @JvmStatic
        fun <T> dispatchToFunction(function: (T) -> Unit, value: T) = function(value)
    }
}
