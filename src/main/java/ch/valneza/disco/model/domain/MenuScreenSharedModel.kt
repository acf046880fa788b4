/*
 * Wraps a category item and three flags as a ScreenSharedModel; only the loading flag defaults to
 * true.
 */
package ch.valneza.disco.model.domain

class MenuScreenSharedModel(
    val categoryItem: DomainCategoryItem,
    val isCategoryShouldBeLoaded: Boolean = true,
    val isTag: Boolean = false,
    val skipNavigationTrack: Boolean = false
) : ScreenSharedModel()
