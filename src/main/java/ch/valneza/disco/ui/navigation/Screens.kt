/*
 * Holds the destinations of the main container. Each screen carries its arguments and builds a new
 * fragment whenever getFragment is called. TopNavigatorController puts that fragment into the main
 * container, tagged with the screen's key. As a result, one screen object can be shown again and
 * gives a fresh fragment each time.
 */
package ch.valneza.disco.ui.navigation

import ch.valneza.disco.ui.navigation.base.BaseFragmentScreen
import ch.valneza.disco.ui.screens.abo.details.InAppDetailsContainerFragment
import ch.valneza.disco.ui.screens.main.MainFragment
import ch.valneza.disco.ui.screens.menu.MenuFragment
import ch.valneza.disco.ui.screens.paywallInfo.PaywallInfoFragment
import ch.valneza.disco.ui.screens.search.SearchFragment
import ch.valneza.disco.ui.screens.story.StoryDetailsFragment
import ch.valneza.disco.ui.screens.webView.WebViewFragment
import ch.valneza.unitystory.domain.model.DomainArticleElement
import ch.valneza.unitystory.ui.fullscreen.FullscreenSlideshowFragment

/**
 * The screens shown in the activity's main container.
 */
object Screens {
    class MainScreen : BaseFragmentScreen() {
        override fun getFragment() = MainFragment()
    }

    class MenuScreen : BaseFragmentScreen() {
        override fun getFragment() = MenuFragment()
    }

    /**
     * The flag is passed unchanged to the container's factory method.
     */
    class InAppDetailsScreen(private val isInAppProductsScreen: Boolean) : BaseFragmentScreen() {
        override fun getFragment() = InAppDetailsContainerFragment.getInstance(isInAppProductsScreen)
    }

    class PaywallInfoScreen : BaseFragmentScreen() {
        override fun getFragment() = PaywallInfoFragment()
    }

    /**
     * The query reaches the search fragment through newInstance, unchanged.
     */
    class SearchScreen(private val query: String) : BaseFragmentScreen() {
        override fun getFragment() = SearchFragment.newInstance(query)
    }

    /**
     * Also built by DiscoAppWebNavigator.handleUrl for any URL that is not a deep link.
     */
    class WebViewScreen(private val url: String) : BaseFragmentScreen() {
        override fun getFragment() = WebViewFragment.newInstance(url)
    }

    /**
     * The list is handed to the slideshow exactly as given.
     */
    class FullscreenSlideshowScreen(private val images: List<DomainArticleElement>) : BaseFragmentScreen() {
        override fun getFragment() = FullscreenSlideshowFragment.newInstance(images)
    }

    /**
     * The fragment receives the story id through newInstance.
     */
    class StoryDetailsScreen(private val storyId: String) : BaseFragmentScreen() {
        override fun getFragment() = StoryDetailsFragment.newInstance(storyId)
    }
}
