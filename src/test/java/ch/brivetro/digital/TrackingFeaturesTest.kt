/*
 * Tests the tracking SDK's features beyond plain events against the TrackingServer of
 * TrackingStandInTest, driving Robolectric's shadows for location, connectivity, the package
 * manager and the main looper. Each test first sets the device state, then calls BeagleNative's
 * trackers, idles the main looper so their posted work runs, and finally flushes and reads the
 * posted events. The tests cover location requests and their throttling, time on content kept
 * across a crash, id exchange between apps by broadcast, the device parameters the settings allow,
 * and audience segments with a cached fallback.
 */
package ch.brivetro.digital

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Looper
import ch.brivetro.digital.audience.AudienceProvider
import ch.brivetro.digital.managers.AsyncManager
import ch.brivetro.digital.managers.BeagleNativePreferenceManager
import ch.brivetro.digital.tracking.BroadcastReceiver
import ch.brivetro.digital.tracking.DeviceInfo
import ch.brivetro.digital.tracking.ResourceTracker
import ch.brivetro.digital.tracking.ResourceType
import ch.brivetro.digital.utils.ApplicationStateUtils
import ch.brivetro.digital.utils.UniversalIdUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue

@RunWith(RobolectricTestRunner::class)
class TrackingFeaturesTest : TrackingStandInTest() {
    /**
     * Builds a fix with the given provider and latitude, timed at the current moment so that it is
     * not older than the test.
     */
    private fun fix(provider: String, lat: Double) = Location(provider).apply {
        latitude = lat
        longitude = 8.54
        accuracy = 20f
        time = System.currentTimeMillis()
    }

    @Test
    fun aPhoneOnlyUserGetsGpsAfterAMinuteAndFixesAreSentThrottled() {
        val locations = app.getSystemService(LocationManager::class.java)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LOCATION, true)
        shadowOf(locations).setLocationEnabled(true)
        // Only a cellular transport is set on the active network, the phone-only case named in the
        // test.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR) })
        // switched off before the last known location came: no updates are asked for
        BeagleNative.getLocationTracker().enableLocationTracking()
        BeagleNative.getLocationTracker().disableLocationTracking()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(locations).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty())
        // Enabled again and left on, the tracker must not ask for GPS at first.
        BeagleNative.getLocationTracker().enableLocationTracking()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(locations).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty())
        // Just past a minute of main-looper time, exactly one GPS request has been made and
        // counted in the preferences.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals(1, BeagleNativePreferenceManager.getInstance().gpsRequestCount)
        // This first GPS fix, at 47.37, is the one expected in the sent events.
        shadowOf(locations).simulateLocation(fix(LocationManager.GPS_PROVIDER, 47.37))
        shadowOf(Looper.getMainLooper()).idle()
        // the single GPS fix ends its request: the default updates go on
        assertFalse(shadowOf(locations).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty())
        // A network fix right after the GPS fix falls inside the throttle, so only one location
        // event goes out, the GPS one at 47.37.
        shadowOf(locations).simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 47.38))
        shadowOf(Looper.getMainLooper()).idle()
        tracker.flush()
        val sent = events("location")
        assertEquals(1, sent.length())
        assertEquals(47.37, sent.getJSONObject(0).getJSONObject("messageData").getDouble("lat"), 0.0)
    }

    @Test
    fun timeOnContentIsSentOnStopAndAfterACrashOnTheNextStart() {
        // The default uncaught-exception handler is global, so the previous one is saved here and
        // put back in finally whatever the test does.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        val crashes = mutableListOf<Throwable>()
        // Crashes land in this list instead of ending the test run; the one raised below must
        // arrive here exactly once.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        val preferences = BeagleNativePreferenceManager.getInstance()
        try {
            val resources = BeagleNative.getResourceTracker()
            resources.openResource(ResourceType.ARTICLE, "a1", hashMapOf<String, Any>("title" to "One"))
            // Stopping the timer ends the article's time on content before the video is opened.
            resources.stopTimer()
            resources.openResource(ResourceType.VIDEO, "v1", hashMapOf())
            // The open resource is saved asynchronously, so the test polls until the stored
            // payload names v1.
            awaitOnMain { preferences.getStringValue("tda_sdk_LAST_RESOURCE_PAYLOAD")?.takeIf { "v1" in it } }
            val crash = IllegalStateException()
            // The crash is handed to the current default handler while the video is still open.
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
            assertEquals(listOf(crash), crashes)
            // A new ResourceTracker, as on the next start, must on construction send the video
            // left open and reset the stored opening time to -1, which the next line waits for.
            ResourceTracker(ApplicationStateUtils.getInstance(), tracker, preferences, AsyncManager(), BeagleNative.getLoggerOverlay())
            awaitOnMain { preferences.getLongValue("tda_sdk_LAST_RESOURCE_OPENING_TIME", 0).takeIf { it == -1L } }
            tracker.flush()
            val sent = events("openResource")
            // The article comes first because it was sent on stopTimer; the video follows because
            // it was sent after the crash.
            assertEquals(listOf("a1", "v1"), (0 until sent.length()).map { sent.getJSONObject(it).getJSONObject("messageData").getString("resourceId") })
            val article = sent.getJSONObject(0).getJSONObject("messageData")
            assertEquals("article", article.getString("resourceType"))
            assertEquals("One", article.getString("title"))
            assertTrue(article.has("timeSpent"))
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }

    @Test
    fun idsFromOtherAppsAreStoredReportedAndAnswered() {
        val other = "ch.other.news"
        val action = "ch.brivetro.digital.intent.action.ID_BROADCAST"
        val packages = shadowOf(app.packageManager)
        // Another package is installed with a receiver for the ID action, so the app has a peer it
        // can answer.
        packages.installPackage(PackageInfo().apply { packageName = other; applicationInfo = ApplicationInfo().apply { packageName = other } })
        val receiver = ComponentName(other, "ch.brivetro.digital.tracking.BroadcastReceiver")
        packages.addReceiverIfNotPresent(receiver)
        packages.addIntentFilterForReceiver(receiver, IntentFilter(action))
        // a listener of another app without the permission, which the receiver also asks of its senders
        val overheard = mutableListOf<String?>()
        // The test expects this listener to see only the incoming id "0", never the answer
        // carrying clientRef.
        app.createPackageContext(other, 0).registerReceiver(object : android.content.BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { overheard += intent.getStringExtra("userid") }
        }, IntentFilter(action), Context.RECEIVER_EXPORTED)
        // The app's receiver must require the ID permission from whoever sends to it.
        assertEquals("ch.brivetro.digital.permission.ID_BROADCAST",
            app.packageManager.getReceiverInfo(ComponentName(app, BroadcastReceiver::class.java), 0).permission)
        // is_send_back is false on this incoming id and must be true on the answer checked below.
        app.sendBroadcast(Intent(action).setPackage(app.packageName).putExtra("appid", "other-android")
            .putExtra("userid", "0").putExtra("sender_package_name", other).putExtra("is_send_back", false))
        shadowOf(Looper.getMainLooper()).idle()
        // The received id is stored in tdIds under the sender's appid and also becomes the
        // universal id.
        assertEquals(mapOf("other-android" to "0"), DeviceInfo.getDeviceInfoParams(DeviceInfo.collect(app), null)["tdIds"])
        assertEquals("0", UniversalIdUtils.getInstance().universalId)
        // The answer is the last broadcast addressed to a component of the other package, and it
        // carries this app's clientRef.
        val answer = shadowOf(app).broadcastIntents.last { it.component?.packageName == other }
        assertEquals(BeagleNative.getClientRef(), answer.getStringExtra("userid"))
        assertTrue(answer.getBooleanExtra("is_send_back", false))
        assertEquals(listOf("0"), overheard)
    }

    @Test
    fun deviceParametersGoOutAsTheSettingsWhitelistThem() {
        // The test tracks no deviceInfo itself; this flush sends the one already queued.
        tracker.flush()
        val data = events("deviceInfo").getJSONObject(0).getJSONObject("messageData")
        assertEquals(Build.MODEL, data.getJSONObject("deviceInfo").getString("model"))
        assertEquals(app.resources.displayMetrics.widthPixels, data.getInt("width"))
        listOf("locale", "timezone", "cores").forEach { assertTrue(it, data.has(it)) }
        // These parameters must be absent, because the settings do not whitelist them.
        listOf("storage", "package", "rooted", "operator").forEach { assertFalse(it, data.has(it)) }
        // network flags not yet known are left out
        assertTrue(DeviceInfo.getDeviceInfoParams(DeviceInfo(), null).containsKey("deviceInfo"))
    }

    @Test
    fun audiencesComeFromTheServerAndFromTheCacheWhenItCantBeReached() {
        val received = LinkedBlockingQueue<List<String>>()
        // A null result is put as an empty list, so the queue always receives a value and the wait
        // ends.
        AudienceProvider.getInstance().fetchAudiences { received.put(it?.segments ?: emptyList()) }
        assertEquals(listOf("news", "sport", "local"), awaitOnMain { received.poll() })
        // The audience request carries this installation's clientRef as a query parameter.
        assertEquals(BeagleNative.getClientRef(), server.take("/audience", 0)!!.requestUrl!!.queryParameter("clientRef"))
        // With the server closed, the second fetch must still yield the same segments, taken from
        // the cache that the first fetch filled.
        server.close()
        AudienceProvider.getInstance().fetchAudiences { received.put(it?.segments ?: emptyList()) }
        assertEquals(listOf("news", "sport", "local"), awaitOnMain { received.poll() })
    }
}
