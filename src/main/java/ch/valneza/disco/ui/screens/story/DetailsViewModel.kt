/*
 * Loads one story through the use case and spreads the result over separate LiveData: the page,
 * related teasers, comment status, newsletter and bookmark flag. load first publishes a loading
 * Resource that keeps the shown story. It then fills the side values, records the story in the
 * reading history, and publishes the result last. The companion's lifecycle hook loads only on
 * ON_CREATE while nothing is loaded, so a recreated screen reuses this state.
 */
package ch.valneza.disco.ui.screens.story

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.valneza.disco.domain.bookmark.SavedArticlesRepository
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.model.DiscoNewsletterItem
import ch.valneza.disco.model.UIArticleTeaserModel
import ch.valneza.disco.ui.screens.settings.bottomsheet.bookmarks.DiscoBookmarkItem
import ch.valneza.unity.sdk.model.local.StoryCommunityStatus
import ch.valneza.unitysdk.data.repository.util.Resource
import ch.valneza.unitystory.domain.StoryHtml
import ch.valneza.unitystory.domain.StoryHtmlUseCase
import kotlinx.coroutines.launch

/**
 * One story's screen state: its page, related articles, comments, newsletter and bookmark. A
 * loaded story goes into the reading history; a failed reload keeps the story shown.
 */
class DetailsViewModel(
    private val storyId: String,
    private val storyHtmlUseCase: StoryHtmlUseCase,
    private val bookmarks: SavedArticlesRepository,
    private val readingHistory: SavedArticlesRepository,
    private val isUserLoggedIn: () -> Boolean
) : ViewModel() {

    val story = MutableLiveData<Resource<StoryHtml>>()
    val relatedArticles = MutableLiveData<List<DiscoFeedItem>>()
    val communityStatus = MutableLiveData<StoryCommunityStatus>()
    val newsletter = MutableLiveData<DiscoNewsletterItem?>()
    val isBookmarked = MutableLiveData(false)

    fun load() {
        val shown = story.value?.data
        // Carrying the shown data lets a reload keep the page visible, because the fragment shows
        // its spinner only when the data is null.
        story.value = Resource.loading(shown)
        viewModelScope.launch {
            val result = storyHtmlUseCase.loadStory(storyId)
            val loaded = result.data
            if (loaded == null) {
                // On failure the side LiveData keep their previous values.
                story.value = Resource.error(result.message, shown)
                return@launch
            }
            val article = loaded.article
            relatedArticles.value = article.relatedArticles.orEmpty().map(::UIArticleTeaserModel)
            // A null count shows as 0 with the flag false, which tells a missing count apart from
            // a real zero. For example, null gives (0, false) and 5 gives (5, true).
            communityStatus.value = StoryCommunityStatus(article.commentsCount ?: 0, article.commentsCount != null)
            newsletter.value = article.newsletter?.let { DiscoNewsletterItem(it.id, it.title, it.lead, it.imageUrl, isUserLoggedIn()) }
            isBookmarked.value = bookmarks.contains(article.id)
            readingHistory.add(savedItem(loaded))
            // The story is set last, so its observers see the side values already updated.
            story.value = result
        }
    }

    /** Adds or removes the shown story's bookmark; true when it is bookmarked now. */
    fun toggleBookmark(): Boolean {
        val shown = story.value?.data ?: return false
        // The new state is the inverse of the flag, and null counts as not bookmarked.
        val bookmarked = isBookmarked.value != true
        if (bookmarked) bookmarks.add(savedItem(shown)) else bookmarks.remove(shown.article.id)
        isBookmarked.value = bookmarked
        return bookmarked
    }

    /**
     * A missing title or URL becomes an empty string.
     */
    private fun savedItem(story: StoryHtml) =
        DiscoBookmarkItem(story.article.id, story.article.title.orEmpty(), story.baseUrl.orEmpty(), story.article.overline)

    companion object {
        /** The story is loaded when its screen is first created. */
        @JvmStatic
        fun onLifecycleStateChanged(viewModel: DetailsViewModel, owner: LifecycleOwner, event: Lifecycle.Event) {
            // This is skipped when a value exists, so a recreated screen sharing this ViewModel
            // does not load again.
            if (event == Lifecycle.Event.ON_CREATE && viewModel.story.value == null) viewModel.load()
        }
    }
}
