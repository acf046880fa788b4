/*
 * Checks the event tracker end to end against the TrackingServer set up by TrackingStandInTest.
 * Events are queued by trackEvent, posted only on flush, and read back as the JSON array of one
 * request per topic. The tests cover the envelope every event gets, settings fetched with a
 * fallback and then cached, resending after a rejected post, topics turned off by settings,
 * session renewal after idle time, and the lifetime events sent when an activity starts and stops.
 */
package ch.brivetro.digital

import android.preference.PreferenceManager
import ch.brivetro.digital.cmpsdk.internal.utils.HashUtils
import ch.brivetro.digital.cmpsdk.internal.utils.Installation
import ch.brivetro.digital.tracking.Event
import ch.brivetro.digital.tracking.EventTracker
import ch.brivetro.digital.tracking.SessionManager
import ch.valneza.disco.ui.screens.main.MainActivity
import com.melrefen.analytics.IAnalyticsSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventTrackingTest : TrackingStandInTest() {
    @Test
    fun twoEventsAndAFlushMakeOnePostWithBoth() {
        tracker.trackEvent("articleRead", hashMapOf<String, Any>("id" to "a1"))
        tracker.trackEvent("articleRead", hashMapOf<String, Any>("id" to "a2"))
        // Both events must go out in one post, in the order they were tracked; the take with a 300
        // ms wait further down checks that no second post follows.
        tracker.flush()
        val events = events("articleRead")
        assertEquals(2, events.length())
        val first = events.getJSONObject(0)
        assertEquals("a1", first.getJSONObject("messageData").getString("id"))
        // Besides the caller's own data, messageData carries IAnalyticsSdk's gaClientId under
        // gaCid.
        assertEquals(IAnalyticsSdk.getInstance(app).gaClientId, first.getJSONObject("messageData").getString("gaCid"))
        assertEquals("a2", events.getJSONObject(1).getJSONObject("messageData").getString("id"))
        assertEquals("articleRead", first.getString("messageType"))
        assertEquals("android", first.getString("platform"))
        assertEquals("disco-android", first.getString("appId"))
        assertEquals(SessionManager.getInstance().currentSession.sessionId.toString(), first.getString("sessionId"))
        // clientRef is the MD5 hash of the installation's device id, not the raw id.
        assertEquals(HashUtils.md5hash(Installation.getDeviceId(app)), first.getString("clientRef"))
        listOf("ts", "sessionCount", "userAgent", "universalId", "appVersion").forEach { assertTrue(it, first.has(it)) }
        assertFalse(first.has("userId") || first.has("sdkVersion"))
        assertNull(server.take("/track/articleRead", 300))
        // An Event built directly gets no sessionId key, so the id checked above is added on the
        // tracker's path.
        assertFalse(Event.messageEvent("articleRead", null, null, null).toJSONObject().containsKey("sessionId"))
    }

    @Test
    fun missingAppSettingsFallBackToTheDefaultPathAndAreCached() {
        // The fetch of the app's start may still be under way when the stand-in is set, and ask it too.
        val paths = generateSequence { server.take("/mobile/settings/", 0)?.path }.toList()
        // The app's own settings path is asked first; the shared sdk.json must be asked as well,
        // and its track endpoint becomes the default one.
        assertEquals("/mobile/settings/disco-android/sdk.json", paths.first())
        assertTrue(paths.contains("/mobile/settings/sdk.json"))
        assertEquals(server.baseUrl() + "/track/{topic}", BeagleNative.getEndpointUrl("default"))
        // The fetched settings are cached as text in the default shared preferences under this
        // key.
        val cached = PreferenceManager.getDefaultSharedPreferences(app).getString("ch.brivetro.digital.TDASettings", "")
        assertTrue(cached!!.contains("/track/{topic}"))
        // An endpoint name that the settings lack yields null rather than the default URL.
        assertNull(BeagleNative.getEndpointUrl("missing", "articleRead"))
    }

    @Test
    fun eventsTheServerRejectsGoWithTheNextFlush() {
        // With a 503 answer the post is recorded but not accepted, so the next flush must send
        // that event again along with the new one, which makes 2.
        server.setEventStatus(503)
        tracker.trackEvent("articleRead", null)
        tracker.flush()
        assertEquals(1, events("articleRead").length())
        server.setEventStatus(200)
        tracker.trackEvent("articleRead", null)
        tracker.flush()
        assertEquals(2, events("articleRead").length())
    }

    @Test
    fun anEventTheSettingsDisableIsNotSent() {
        // The settings turn off the debug topic: it must get no post of its own and must not ride
        // along in the articleRead post, which holds only its single event.
        tracker.trackEvent("debug", null)
        tracker.flush()
        tracker.trackEvent("articleRead", null)
        tracker.flush()
        assertEquals(1, events("articleRead").length())
        assertNull(server.take("/track/debug", 0))
    }

    @Test
    fun aSessionIdleForTheTimeoutIsReplaced() {
        val manager = SessionManager.getInstance()
        val session = manager.currentSession
        tracker.trackEvent("articleRead", null)
        val first = session.sessionId
        val count = session.sessionCount
        // appSessionTimeout is in seconds, and the last event is set 2 s short of it, so the
        // session survives; with a 30 s timeout, for example, that is 28,000 ms ago.
        session.sessionLastEventTimeMs = System.currentTimeMillis() - manager.appSessionTimeout * 1000 + 2000
        tracker.trackEvent("articleRead", null)
        assertEquals(first, session.sessionId)
        // Exactly the timeout ago counts as expired: the same session object gets a new id and its
        // count goes up by 1.
        session.sessionLastEventTimeMs = System.currentTimeMillis() - manager.appSessionTimeout * 1000
        tracker.trackEvent("articleRead", null)
        assertNotEquals(first, session.sessionId)
        assertEquals(count + 1, session.sessionCount)
        tracker.flush()
        // Each event keeps the id that was current when it was tracked, so the ids read first,
        // first, then the new one.
        val ids = events("articleRead").let { e -> (0 until e.length()).map { e.getJSONObject(it).getString("sessionId") } }
        assertEquals(listOf(first, first, session.sessionId).map { it.toString() }, ids)
    }

    @Test
    fun theAppsStartAndStopSendItsLifetimeEvents() {
        // Activity tracking is switched off and on before the activity is built, so that it is on
        // for this activity.
        EventTracker.disableActivityTracking(app)
        EventTracker.enableActivityTracking(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The 1.1 s pause lets the screenActive timeSpent checked below reach at least 1.
        Thread.sleep(1100)
        activity.pause().stop()
        assertNotNull(server.take("/track/appActivated", 5000))
        assertTrue(events("appDeactivated").getJSONObject(0).getJSONObject("messageData").has("timeSpent"))
        // screenActive names the screen by the activity's simple class name.
        val screen = events("screenActive").getJSONObject(0).getJSONObject("messageData")
        assertEquals("MainActivity", screen.getString("screenActive"))
        assertTrue(screen.getLong("timeSpent") >= 1)
    }
}
