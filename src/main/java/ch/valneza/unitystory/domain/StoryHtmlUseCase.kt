/*
 * Turns a story id into HTML ready for a WebView, off the main thread. It resolves the story URL
 * from remote config, then loads the article or falls back to the offline copy. It assembles the
 * page with StoryAssembler for this device and the user's subscription and returns it as a
 * Resource. Every failure becomes an error Resource with a message for the user.
 */
package ch.valneza.unitystory.domain

import android.content.Context
import ch.valneza.disco.R
import ch.valneza.unity.domain.usecases.app.DeviceConfiguration
import ch.valneza.unity.domain.usecases.app.UnityUserSessionInfo
import ch.valneza.unity.sdk.model.data.UnityArticle
import ch.valneza.unity.ui.base.config.UnityTargetConfig
import ch.valneza.unity.ui.connectivity.NetworkUtils
import ch.valneza.unitysdk.data.AppDispatchers
import ch.valneza.unitysdk.data.local.UnityPreferenceUtils
import ch.valneza.unitysdk.data.remote.firebase.UnityFBConfigValuesProvider
import ch.valneza.unitysdk.data.repository.UnityRepository
import ch.valneza.unitysdk.data.repository.util.Resource
import ch.valneza.unitystory.domain.elements.StoryAssembler
import kotlinx.coroutines.withContext
import timber.log.Timber

/** A story ready to show: its article, its page and the address its links resolve against. */
data class StoryHtml(val article: UnityArticle, val html: String, val baseUrl: String?)

/**
 * Loads a story from the content API and builds its page for this device; a premium story shows
 * only its header and the paywall to a user who isn't a subscriber. A story that can't be loaded is
 * shown as kept for offline reading; else the failed load says whether the device is offline.
 */
class StoryHtmlUseCase(
    private val deviceConfiguration: DeviceConfiguration,
    private val storyAssembler: StoryAssembler,
    unityPreferenceUtils: UnityPreferenceUtils,
    private val unityRepository: UnityRepository,
    private val networkUtils: NetworkUtils,
    private val appDispatchers: AppDispatchers,
    private val fbConfigValuesProvider: UnityFBConfigValuesProvider,
    unityTargetConfig: UnityTargetConfig,
    private val userSessionInfo: UnityUserSessionInfo,
    private val context: Context
) {
    suspend fun loadStory(storyId: String): Resource<StoryHtml> = withContext(appDispatchers.io) {
        // Without a story URL, the cache is not tried.
        val url = fbConfigValuesProvider.getStoryURLById(storyId)
            ?: return@withContext Resource.error(context.getString(R.string.story_load_error))
        try {
            val article = try {
                unityRepository.getStory(url)
            } catch (e: Exception) {
                // The cache is read only when the request fails; with no kept copy, the request's
                // own error is passed on.
                unityRepository.getCachedStory(storyId) ?: throw e
            }
            // A tablet in night mode gives "tablet dark"; a phone by day gives "phone".
            val bodyClass = listOfNotNull(
                if (deviceConfiguration.isTablet) "tablet" else "phone",
                "dark".takeIf { deviceConfiguration.isNightMode }
            ).joinToString(" ")
            // A premium story for a non-subscriber gives false, so only the header and the paywall
            // are shown.
            val html = storyAssembler.assemble(article, bodyClass, !article.isPremium || userSessionInfo.isSubscriber)
            Resource.success(StoryHtml(article, html, fbConfigValuesProvider.getStoryUrlForWebView(article.url)))
        } catch (e: Exception) {
            Timber.w(e)
            // The offline message is shown only when no network is available.
            val message = if (networkUtils.isNetworkAvailable()) R.string.story_load_error else R.string.story_offline
            Resource.error(context.getString(message))
        }
    }
}
