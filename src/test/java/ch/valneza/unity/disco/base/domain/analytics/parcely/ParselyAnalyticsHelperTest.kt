package ch.valneza.unity.disco.base.domain.analytics.parcely

import android.os.Looper
import ch.valneza.disco.DiscoApplication
import ch.valneza.unity.sdk.model.data.MediaElement
import ch.valneza.unity.sdk.model.data.UnityArticle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ParselyAnalyticsHelperTest {
    @Test
    fun aStoryIsTrackedOnceLoadedWithTheTrackersParameters() {
        val graph = DiscoApplication.applicationComponent
        graph.firebaseRemoteConfig().setDefaultsAsync(mapOf("rootUrl" to """{"prod":{"share":"https://site/"}}"""))
        val helper = graph.parselyAnalyticsHelper()
        val article = UnityArticle(id = "1", url = "a/1")
        // The first call with false records a pageview; the second with true records an engagement
        // for the same article.
        helper.trackArticle(article, false)
        helper.trackArticle(article, true)
        helper.trackMediaStart(MediaElement("v1"), article)
        // This article has no URL, and the expected list holds no event for it.
        helper.trackArticle(UnityArticle(id = "2"), true)
        helper.stopTracking()
        shadowOf(Looper.getMainLooper()).idle()

        val tracker = graph.parselyTracker()
        // params is everything after the URL in the first event. It is checked only for its
        // leading site uuid key and then reused in every expected line, so the test needs no other
        // tracker parameters.
        val params = tracker.events.first().substringAfter("https://site/a/1 ")
        assertEquals(true, params.startsWith("{parsely_site_uuid="))
        assertEquals(
            listOf("pageview https://site/a/1 $params", "engagement https://site/a/1 $params", "play https://site/a/1 v1 $params", "engagement stopped"),
            tracker.events
        )
    }
}
