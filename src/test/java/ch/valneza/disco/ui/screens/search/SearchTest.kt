package ch.valneza.disco.ui.screens.search

import android.widget.TextView

import ch.valneza.disco.R
import ch.valneza.disco.ui.navigation.NavigatorEvent
import ch.valneza.disco.ui.navigation.Screens
import ch.valneza.disco.ui.screens.main.MainActivity
import ch.valneza.unitysdk.config.UnityDataConfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import contentapi.SearchRoute

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

import ru.terrakok.cicerone.commands.Forward

import java.io.File
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    private val route = SearchRoute(File("stubs/contentapi/data"))
    private val requests = mutableListOf<String>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                synchronized(requests) { requests += request.requestUrl!!.query.orEmpty() }
                return route.answer(request)
            }
        }
        start(InetAddress.getLoopbackAddress(), 0)
    }

    @After
    fun tearDown() = server.shutdown()

    private fun open(query: String): SearchFragment {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(UnityDataConfig(server.url("/").toString()).remoteConfigDefaults)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.SearchScreen(query).let { activity.topNavigatorController.navigate(NavigatorEvent(it, Forward(it))) }
        idle()
        return activity.supportFragmentManager.findFragmentById(R.id.mainContainer) as SearchFragment
    }

    private fun idle() = repeat(15) {
        Thread.sleep(30)
        ShadowLooper.idleMainLooper()
    }

    private fun SearchFragment.rows() = binding!!.searchResults.adapter!!

    @Test
    fun queryReturnsMatchingResultsAcrossTwoPages() {
        val fragment = open("report")
        val adapter = fragment.rows() as androidx.paging.PagedListAdapter<*, *>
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
        val fragment = open("   ")
        assertEquals(0, fragment.rows().itemCount)
        assertEquals(emptyList<String>(), requests)
    }

    @Test
    fun failedRequestShowsNetworkStateRowAndRetryLoads() {
        route.failNext = 1
        val fragment = open("Zurich")
        val list = fragment.binding!!.searchResults
        assertEquals(1, list.adapter!!.itemCount)
        list.getChildAt(0).findViewById<TextView>(R.id.networkStateRetry).performClick()
        idle()
        assertEquals(5, list.adapter!!.itemCount)
        assertEquals(2, requests.size)
    }
}
