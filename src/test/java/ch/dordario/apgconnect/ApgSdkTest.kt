/*
 * Tests the SDK behind APGSDKManager as StartApplication sets it up, with its requests recorded by
 * the server StartApplication started. The SDK posts work to its own looper and enqueues jobs that
 * the WorkRunningJobScheduler shadow runs. For that reason sent() idles both loopers in that order
 * before it takes requests, and each test first drains the two start-up requests so that later
 * takes see only its own. Static state outlives a test, so the provided advertising id is cleared
 * after each test and any changed statics are restored in finally.
 */
package ch.dordario.apgconnect

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.WebView

import androidx.ads.identifier.AdvertisingIdClient

import ads.identifier.AdvertisingIdData
import ch.dordario.apgconnect.events.EventType
import ch.dordario.apgconnect.networking.AppInstanceStore
import ch.dordario.apgconnect.networking.EventPayload
import ch.dordario.apgconnect.networking.NetworkService
import ch.valneza.disco.StartApplication
import ch.valneza.disco.WorkRunningJobScheduler

import okhttp3.mockwebserver.RecordedRequest

import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPausedAsyncTask

import java.util.concurrent.TimeUnit

/** The APG SDK as DiscoApplication sets it up, against the event service stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, shadows = [WorkRunningJobScheduler::class])
class ApgSdkTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = StartApplication.apg.server
    private val zeros = "00000000-0000-0000-0000-000000000000"

    /**
     * AdvertisingIdClient's provided info is static, and clearing it keeps one test's id out of
     * the next test.
     */
    @After
    fun noProvider() = AdvertisingIdClient.setProvidedInfo(null)

    /** Runs the SDK thread and the jobs it enqueued; the next [count] requests the stand-in got. */
    private fun sent(count: Int): List<RecordedRequest> {
        shadowOf(APGSDKManager.instance.looper).idle()
        shadowOf(Looper.getMainLooper()).idle()
        // Each take waits up to 5 s and fails at !! if fewer than count requests arrive.
        return List(count) { server.takeRequest(5, TimeUnit.SECONDS)!! }
    }

    /**
     * readUtf8 consumes the body, so json() can be called only once per request.
     */
    private fun RecordedRequest.json() = JSONObject(body.readUtf8())

    @Test
    fun setupOpensTheSessionWithTheDeviceValues() {
        // The requests are keyed by path, so their arrival order does not matter.
        val requests = sent(2).associateBy { it.path } // initialize, and keywords on the first launch
        val initialize = requests.getValue("/sdk/v1/initialize/")
        // The token comes from the meta-data that StartApplication writes and is sent with the
        // Token prefix.
        assertEquals("Token start-token", initialize.getHeader("Authorization"))
        val values = initialize.json().getJSONObject("values")
        assertEquals(APGSDKManager.getSessionID(), values["session_id"])
        assertEquals(AppInstanceStore.getAppInstanceId(app), values["app_instance_id"])
        assertEquals(zeros, values["advertising_id"])
        // Robolectric's default locale gives the values en and US.
        assertEquals("en" to "US", values["language"] to values["country"])
        // keywords must carry exactly the same values as initialize.
        assertEquals(values.toString(), requests.getValue("/sdk/v1/keywords/").json().getJSONObject("values").toString())
        // the reply confirms the session
        val router = APGSDKManager.instance.eventRouter
        // The session id is set once the reply is handled, so the test polls up to 100 times 20
        // ms, 2 s in all, idling the main looper after each sleep.
        repeat(100) { if (router.sessionId == null) Thread.sleep(20).also { shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals(router.defaultSessionId, router.sessionId)
    }

    @Test
    fun eventsGoToTheirPathsWithPayloadAndDevice() {
        sent(2)
        // A provided advertising id with tracking not limited must appear in the device block of
        // every event.
        AdvertisingIdClient.setProvidedInfo(AdvertisingIdData("ad-1", "provider", false))
        for ((type, path) in listOf(EventType.PUBLISHER to "publisher", EventType.AD to "ad", EventType.GPS to "gps")) {
            APGSDKManager.sendEvent(type, EventPayload(mapOf("kind" to path)))
            val body = sent(1).single().also { assertEquals("/sdk/v1/event/$path/", it.path) }.json()
            assertEquals(path, body.getJSONObject("values")["kind"])
            assertEquals("ad-1", body.getJSONObject("device")["advertising_id"])
        }
        // with ad tracking limited nothing but initialize goes out
        AdvertisingIdClient.setProvidedInfo(AdvertisingIdData("ad-1", "provider", true))
        APGSDKManager.sendEvent(EventType.AD, EventPayload(mapOf("kind" to "ad")))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS))
    }

    @Test
    fun permissionChangeResendsKeywordsWhileTheAppIsInFront() {
        sent(2)
        // No activity has started yet, so the app is not in front and the permission change sends
        // nothing.
        APGSDKManager.notifyPermissionChange()
        shadowOf(APGSDKManager.instance.looper).idle()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS))
        // Once an activity is set up the app is in front, and the next change must resend
        // keywords.
        Robolectric.buildActivity(Activity::class.java).setup()
        APGSDKManager.notifyPermissionChange()
        assertEquals("/sdk/v1/keywords/", sent(1).single().path)
    }

    @Test
    fun updateWebviewHandsTheKeywordMapToThePage() {
        // AsyncTask work runs inline, so the evaluated JavaScript is ready after a single
        // main-looper idle.
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        val webView = WebView(app)
        APGSDKManager.updateWebview(webView)
        shadowOf(Looper.getMainLooper()).idle()
        val js = shadowOf(webView).lastEvaluatedJavascript
        // The page receives one assignment to window.apgconnect; stripping its prefix and the
        // trailing semicolon leaves the JSON map.
        val map = JSONObject(js.removePrefix("window.apgconnect = ").removeSuffix(";"))
        // Keywords are key=value pairs joined by semicolons, with the country in lower case.
        assertEquals("language=en;country=us", map["apg_keywords"])
        assertEquals(APGSDKManager.getSessionID(), map["session_id"])
        assertEquals("start-token" to zeros, map["token"] to map["advertising_id"])
    }

    @Test
    fun withoutSetupOrTokenTheSdkRefuses() {
        // With the instance cleared, even setup with a null or empty token must fail with the same
        // message as the other calls.
        APGSDKManager.instance = null
        val calls = listOf<() -> Unit>(
            { APGSDKManager.setup(null, app) },
            { APGSDKManager.setup("", app) },
            { APGSDKManager.sendEvent(EventType.GPS, EventPayload(mapOf())) },
            { APGSDKManager.getSessionID() })
        for (call in calls) {
            assertEquals("You need to setup the APGSDKManager first!", assertThrows(RuntimeException::class.java) { call() }.message)
        }
    }

    @Test
    fun aWorkerWithoutTokenOrMetaDataSendsNothingAndGoesOn() {
        sent(2)
        val baseUrl = NetworkService.apiBaseUrl
        val token = APGSDKManager.apiToken
        NetworkService.apiBaseUrl = null
        APGSDKManager.apiToken = null
        // Clearing the app's meta-data removes the configured base URL and token.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData = null
        try {
            Robolectric.setupService(NetworkService::class.java)
                .onHandleWork(Intent().putExtra(NetworkService.NETWORK_CALL_TYPE, NetworkService.KEYWORDS))
            // Without meta-data the worker falls back to this fixed base URL, and without a token
            // it sends nothing.
            assertEquals("https://event-service.example/sdk/v1/", NetworkService.apiBaseUrl)
            assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS))
        } finally {
            NetworkService.apiBaseUrl = baseUrl
            APGSDKManager.apiToken = token
        }
    }
}
