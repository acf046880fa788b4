/*
 * Runs MainActivity against the local content API server and checks MainFragment's navigation:
 * category tabs and their feeds, subcategory chips, the menu, deep links, the top-bar buttons,
 * back handling and the tap-to-update banner. The server is started in the field initializer so
 * its URL can feed remote config before setUp builds the activity. setUp then waits until both
 * menu tabs exist and the shown feed has loaded. Assertions read the paths the server received
 * with story requests left out, so the last path names the most recent feed or menu load.
 */
package ch.valneza.disco.ui.screens.main

import android.view.View
import android.widget.TextView

import ch.valneza.disco.DiscoApplication
import ch.valneza.disco.R
import ch.valneza.disco.model.UIArticleTeaserModel
import ch.valneza.disco.ui.screens.abo.details.InAppDetailsContainerFragment
import ch.valneza.disco.ui.screens.feeds.FeedsFragment
import ch.valneza.disco.ui.screens.menu.MenuFragment
import ch.valneza.disco.ui.screens.webView.WebViewFragment
import ch.valneza.disco.waitFor
import ch.valneza.unitysdk.config.UnityDataConfig
import ch.valneza.unitysdk.data.repository.util.Resource

import contentapi.ContentApiServer

import okhttp3.mockwebserver.MockResponse

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private val server = ContentApiServer().apply { start() }
    private lateinit var controller: ActivityController<MainActivity>
    private val fm get() = controller.get().supportFragmentManager
    /**
     * The cast fails whenever another screen covers the main container, so main is only used while
     * the main fragment is shown.
     */
    private val main get() = fm.findFragmentById(R.id.mainContainer) as MainFragment
    /**
     * Story requests are dropped so that paths.last() is the latest menu or category request.
     */
    private val paths get() = server.requests.map { it.path!! }.filterNot { "/stories/" in it }

    @Before
    fun setUp() {
        DiscoApplication.applicationComponent.firebaseRemoteConfig().setDefaultsAsync(UnityDataConfig(server.url()).remoteConfigDefaults)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Two tabs and a successful feed mark a finished start; every test begins from this state.
        waitFor { main.binding!!.tabLayout.tabCount == 2 && feedLoaded() }
    }

    @After
    fun tearDown() = server.close()

    /**
     * Several FeedsFragments can be attached under the main fragment; the shown one is the single
     * resumed one, and single() fails if none or more than one is.
     */
    private fun shownFeed() = main.childFragmentManager.fragments.filterIsInstance<FeedsFragment>().single { it.isResumed }

    /**
     * Only SUCCESS counts here, so a load that ended in error keeps the wait going until it times
     * out.
     */
    private fun feedLoaded() = shownFeed().viewModel.feeds.value?.status == Resource.Status.SUCCESS

    private fun tabs() = main.binding!!.tabLayout.let { tabs -> (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() } }

    @Test
    fun tabsShowTheirCategoriesFeedsAndChipsOpenSubcategories() {
        val binding = main.binding!!
        assertEquals(listOf("Startseite", "News"), tabs())
        // After startup the home feed is the latest request.
        assertEquals("/tenants/1/categories/home", paths.last())
        binding.tabLayout.getTabAt(1)!!.select()
        waitFor { binding.viewPager.currentItem == 1 && feedLoaded() }
        assertEquals("/tenants/1/categories/news", paths.last())
        assertEquals(4, shownFeed().adapter!!.itemCount)
        // The first chip in the toolbar opens a subcategory, which is added as a third tab, Sport,
        // selected at index 2 with its own feed loaded.
        binding.toolbar.categoriesContainer.getChildAt(0).performClick()
        waitFor { binding.viewPager.currentItem == 2 && feedLoaded() }
        assertEquals(listOf("Startseite", "News", "Sport"), tabs())
        assertEquals("/tenants/1/categories/sport", paths.last())
        assertEquals(View.VISIBLE, binding.toolbar.root.visibility)
    }

    @Test
    fun menuListsCategoriesOpensSubcategoriesAndNavigates() {
        main.binding!!.toolbar.navButton.performClick()
        waitFor { fm.findFragmentById(R.id.mainContainer) is MenuFragment }
        val list = (fm.findFragmentById(R.id.mainContainer) as MenuFragment).binding!!.menuList
        // Reads titles only from laid-out rows that have a title view; other rows are skipped.
        fun titles() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.menuCategoryTitle)?.text?.toString() }
        waitFor { titles().isNotEmpty() }
        assertEquals(listOf("Startseite", "News", "Wetter"), titles())
        // The toggle in child 2 expands a subcategory, inserting Sport before Wetter.
        list.getChildAt(2).findViewById<View>(R.id.menuCategoryToggle).performClick()
        waitFor { titles().size == 4 }
        assertEquals(listOf("Startseite", "News", "Sport", "Wetter"), titles())
        // Picking child 3 returns to the main screen with a third tab, selected at index 2.
        list.getChildAt(3).findViewById<View>(R.id.menuCategoryTitle).performClick()
        waitFor { fm.findFragmentById(R.id.mainContainer) is MainFragment && tabs().size == 3 }
        assertEquals(2, main.binding!!.viewPager.currentItem)
    }

    @Test
    fun deepLinkJumpsToCategoryAndUnknownOneIsNotHandled() {
        var notHandled = 0
        val navigator = controller.get().appNavigator
        // The lambda counts dispatches the navigator could not handle; a known category id selects
        // its tab instead.
        navigator.dispatchDeepLink("bzm://cmd/jumpToCategory?id=news") { notHandled++ }
        waitFor { main.binding!!.viewPager.currentItem == 1 }
        // An id that matches no category calls the lambda once and leaves the selected tab at 1.
        navigator.dispatchDeepLink("bzm://cmd/jumpToCategory?id=none") { notHandled++ }
        waitFor { notHandled == 1 }
        assertEquals(1, main.binding!!.viewPager.currentItem)
    }

    /** Settings and sheet open their bottom sheets: SettingsSheetsTest. */
    @Test
    fun topBarButtonsReachTheirScreens() {
        // Each button must open its screen, and back must return to the main fragment before the
        // next button is tried, since the buttons are looked up on the main fragment's view.
        mapOf(R.id.navButton to MenuFragment::class, R.id.webButton to WebViewFragment::class,
            R.id.actionButton to InAppDetailsContainerFragment::class).forEach { (button, screen) ->
            main.requireView().findViewById<View>(button).performClick()
            waitFor { screen.isInstance(fm.findFragmentById(R.id.mainContainer)) }
            controller.get().onBackPressedDispatcher.onBackPressed()
            waitFor { fm.findFragmentById(R.id.mainContainer) is MainFragment }
        }
    }

    @Test
    fun closingTheMenuKeepsTheTabAndHomePicksTheFirst() {
        main.binding!!.tabLayout.getTabAt(1)!!.select()
        // null stands for leaving the menu with back instead of a button; close and back keep tab
        // 1, while home picks tab 0.
        listOf(R.id.menuClose, null, R.id.menuHome).forEach { button ->
            main.binding!!.toolbar.navButton.performClick()
            waitFor { fm.findFragmentById(R.id.mainContainer) is MenuFragment }
            button?.let { fm.findFragmentById(R.id.mainContainer)!!.requireView().findViewById<View>(it).performClick() }
                ?: controller.get().onBackPressedDispatcher.onBackPressed()
            val tab = if (button == R.id.menuHome) 0 else 1
            // as? because the menu may still cover the container while waiting.
            waitFor { (fm.findFragmentById(R.id.mainContainer) as? MainFragment)?.binding?.viewPager?.currentItem == tab }
        }
    }

    @Test
    fun backClosesTheCommentsOverTheShownFeedBeforeLeaving() {
        val feed = shownFeed()
        val position = feed.adapter!!.items.indexOfFirst { it is UIArticleTeaserModel }
        feed.binding!!.ffRecyclerView.scrollToPosition(position)
        // Waits for layout so the first teaser's row exists in the list before its comments icon
        // is clicked.
        waitFor { feed.binding!!.ffRecyclerView.findViewHolderForAdapterPosition(position) != null }
        feed.binding!!.ffRecyclerView.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.iaCommentaryView).performClick()
        waitFor { feed.childFragmentManager.findFragmentById(R.id.ffOverlayContainer) != null }
        // The first back must only close the comments overlay and keep the activity; only the
        // second back finishes it.
        controller.get().onBackPressedDispatcher.onBackPressed()
        waitFor { feed.childFragmentManager.findFragmentById(R.id.ffOverlayContainer) == null }
        assertTrue(!controller.get().isFinishing)
        controller.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun webOpensTheRemoteConfigsWebsite() {
        // Defaults are replaced by the server defaults plus websiteURL after the activity was
        // built, so the web button must read the value when tapped.
        DiscoApplication.applicationComponent.firebaseRemoteConfig()
            .setDefaultsAsync(UnityDataConfig(server.url()).remoteConfigDefaults + ("websiteURL" to "https://site.example/"))
        main.binding!!.toolbar.webButton.performClick()
        waitFor { fm.findFragmentById(R.id.mainContainer) is WebViewFragment }
        assertEquals("https://site.example/", shadowOf((fm.findFragmentById(R.id.mainContainer) as WebViewFragment).binding!!.webView).lastLoadedUrl)
    }

    @Test
    fun changedFeedsWaitForTapToUpdateThenReload() {
        val banner = main.binding!!.tapToUpdate
        // Pausing and resuming makes the main screen fetch the menu again. The wait counts menu
        // requests to see the fetch, then runs twenty extra rounds so work following it can
        // settle.
        fun reload(menuCount: Int) {
            controller.pause().resume()
            waitFor { paths.count { it.endsWith("/menu") } == menuCount }
            repeat(20) { waitFor { true } }
        }
        // Startup fetched the menu once, so this is the second fetch; an unchanged menu shows no
        // banner.
        reload(2)
        assertEquals(View.GONE, banner.visibility)
        // The stub menu is read from the working directory, with the news category path swapped
        // for sport and the base-URL placeholder filled in, so only the feed behind the second tab
        // differs.
        val changed = File("stubs/contentapi/data/menu.json").readText()
            .replace("categories/news", "categories/sport").replace("{baseUrl}", server.url())
        server.route("/tenants/[^/]+/menu") { _, _ -> MockResponse().setBody(changed) }
        reload(3)
        assertEquals(View.VISIBLE, banner.visibility)
        // A tap hides the banner at once and applies the new menu, so the second tab then loads
        // the sport category.
        banner.findViewById<View>(R.id.tapToUpdateText).performClick()
        assertEquals(View.GONE, banner.visibility)
        main.binding!!.tabLayout.getTabAt(1)!!.select()
        waitFor { main.binding!!.viewPager.currentItem == 1 && feedLoaded() }
        assertEquals("/tenants/1/categories/sport", paths.last())
    }
}
