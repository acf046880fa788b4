/*
 * Checks, through the app's own OkHttp client, that header rules from remote config are added only
 * to requests whose path matches a configured fragment, and that a header the request already sets
 * is kept. The config default is set before any request is sent. Two calls then go to a local
 * MockWebServer, and the requests are read back in the order they arrived.
 */
package ch.valneza.unitysdk.domain

import ch.valneza.disco.DiscoApplication
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UrlsSpecificHeadersInterceptorTest {
    @Test
    fun aHeaderIsAddedOnlyForMatchingUrls() {
        val graph = DiscoApplication.applicationComponent
        graph.firebaseRemoteConfig().setDefaultsAsync(
            mapOf("urls_specific_headers" to """{"/content/":{"X-Tenant":"7","X-Kept":"config"}}""")
        )
        MockWebServer().use { server ->
            repeat(2) { server.enqueue(MockResponse()) }
            val client = graph.okHttpClient()
            client.newCall(Request.Builder().url(server.url("/content/a")).header("X-Kept", "own").build()).execute().close()
            client.newCall(Request.Builder().url(server.url("/other")).build()).execute().close()
            val matching = server.takeRequest()
            assertEquals("7", matching.getHeader("X-Tenant"))
            // values() lists every X-Kept header, so a single "own" shows the config value was
            // neither added next to it nor swapped in.
            assertEquals(listOf("own"), matching.headers.values("X-Kept"))
            // takeRequest hands requests back in arrival order, so this is the /other call, which
            // matches no rule.
            assertNull(server.takeRequest().getHeader("X-Tenant"))
        }
    }
}
