/*
 * Bundles the inputs for one articles load into a data class, where url is the only reassignable
 * property and variants come from the generated copy().
 */
package ch.valneza.unity.ui.feature.articles.model

import ch.valneza.unity.sdk.model.UnityImageSizes
import ch.valneza.unity.sdk.model.data.firebase.CategoryInfo
import ch.valneza.unity.sdk.model.domain.FeedItem
import kotlinx.coroutines.Job

/**
 * Only url and categoryId lack defaults, so both must be passed; by default a load fetches online,
 * saves to the database, has no earlier items and assumes no next page.
 */
data class ArticlesLoadingParameters(
    var url: String,
    val adPath: String? = null,
    val categoryId: String,
    val imageSizes: UnityImageSizes? = null,
    val isTablet: Boolean = false,
    val shouldFetch: Boolean = true,
    val onlineMode: Boolean = true,
    val shouldSaveToDB: Boolean = true,
    val isNextPageAvailable: Boolean = false,
    val previouslyLoadedItemsList: List<FeedItem> = emptyList(),
    val loadingJob: Job? = null,
    val newsBriefingConfig: CategoryInfo? = null
)
