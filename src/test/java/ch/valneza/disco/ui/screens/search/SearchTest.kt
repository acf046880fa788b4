/*
 * Exercises the search screen end to end against a local content server. Each test points the
 * remote config defaults at that server, builds MainActivity, opens the menu from the toolbar,
 * types a query into the menu's first row and presses search. It then takes the SearchFragment
 * that has replaced the main container. The requests property keeps only the query strings of
 * /search calls, so the tests can assert how many pages were fetched and with which parameters.
 * The cases are a two-page paged result, a blank query that sends nothing, and a failed first page
 * recovered through the retry row.
 */
package ch.valneza.disco.ui.screens.search

import android.view.View
import android.widget.EditText
import android.widget.TextView

import ch.valneza.disco.R
import ch.valneza.disco.ui.screens.main.MainActivity
import ch.valneza.disco.ui.screens.main.MainFragment
import ch.valneza.disco.ui.screens.menu.MenuFragment
import ch.valneza.unitysdk.config.UnityDataConfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import contentapi.ContentApiServer

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    /**
     * Started as soon as the test instance is built, and JUnit builds one instance per test, so
     * every test has its own server; tearDown closes it.
     */
    private val server = ContentApiServer().apply { start() }
    private val requests get() = server.requests.filter { it.path!!.startsWith("/search") }.map { it.requestUrl!!.query }

    @After
    fun tearDown() = server.close()

    /** Typed into the search field of the main screen's menu. */
    private fun open(query: String): SearchFragment {
        // The defaults are set before the activity is built, so that the screen's content calls
        // are addressed to the local server.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(UnityDataConfig(server.url()).remoteConfigDefaults)
        val fm = Robolectric.buildActivity(MainActivity::class.java).setup().get().supportFragmentManager
        idle()
        (fm.findFragmentById(R.id.mainContainer) as MainFragment).binding!!.toolbar.navButton.performClick()
        idle()
        // The search field sits in the menu list's first child.
        val field = (fm.findFragmentById(R.id.mainContainer) as MenuFragment).binding!!.menuList.getChildAt(0)
        field.findViewById<EditText>(R.id.searchInput).setText(query)
        field.findViewById<View>(R.id.searchButton).performClick()
        idle()
        return fm.findFragmentById(R.id.mainContainer) as SearchFragment
    }

    /**
     * The sleep gives the server's responses, which arrive on other threads, time to land; fifteen
     * passes of 30 ms allow roughly 450 ms before the looper is last drained.
     */
    private fun idle() = repeat(15) {
        Thread.sleep(30)
        ShadowLooper.idleMainLooper()
    }

    private fun SearchFragment.rows() = binding!!.searchResults.adapter!!

    @Test
    fun queryReturnsMatchingResultsAcrossTwoPages() {
        val fragment = open("report")
        val adapter = fragment.rows() as androidx.paging.PagedListAdapter<*, *>
        // size counts placeholders up to the server's total of 25. loadedCount counts only fetched
        // items: loadAround(9) touches the end of page one, which triggers page two, giving 10 +
        // 10 = 20.
        assertEquals(25, adapter.currentList!!.size)
        assertEquals("Lake report 1", (adapter.currentList!![0] as ch.valneza.unity.sdk.model.domain.FeedItem).title)
        adapter.currentList!!.loadAround(9)
        idle()
        assertEquals(20, adapter.currentList!!.loadedCount)
        assertEquals(listOf("q=report&page=1&pageSize=10", "q=report&page=2&pageSize=10"), requests)
        val amount = fragment.binding!!.searchComponent.findViewById<TextView>(R.id.searchAmount).text.toString()
        assertTrue(amount, amount.startsWith("25"))
    }

    @Test
    fun emptyQueryAsksNothingAndShowsNoResults() {
        // A query made only of spaces.
        val fragment = open("   ")
        assertEquals(0, fragment.rows().itemCount)
        assertEquals(emptyList<String>(), requests)
    }

    @Test
    fun failedRequestShowsNetworkStateRowAndRetryLoads() {
        // The server fails the next search request once, so the first page load ends in an error.
        server.search.failNext = 1
        val fragment = open("Zurich")
        val list = fragment.binding!!.searchResults
        // The single row is the network-state row that holds the retry button.
        assertEquals(1, list.adapter!!.itemCount)
        list.getChildAt(0).findViewById<TextView>(R.id.networkStateRetry).performClick()
        idle()
        // After the retry the server returns five results for this query, and exactly one more
        // request has been made.
        assertEquals(5, list.adapter!!.itemCount)
        assertEquals(2, requests.size)
        // the count follows the retried first page
        val amount = fragment.binding!!.searchComponent.findViewById<TextView>(R.id.searchAmount).text.toString()
        assertTrue(amount, amount.startsWith("5 "))
    }
}
