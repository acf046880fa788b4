/*
 * Provides the shared set-up for the tracking tests. Before each test a fresh TrackingServer is
 * started, its base URL is written where the SDK reads it, and the settings are fetched again
 * until they point at that server. Tests then flush by hand and read the posted event batches with
 * events(), while awaitOnMain polls the main looper for the results of asynchronous work.
 */
package ch.brivetro.digital

import android.os.Looper
import android.preference.PreferenceManager
import ch.brivetro.digital.tracking.EventTracker
import org.json.JSONArray
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.tracking.TrackingServer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Notified after the SDK's own listeners; counts down once the settings of the expected server are in. */
private object SettingsArrived : BeagleNativeSettings.OnSettingsFetchedListener {
    @Volatile var baseUrl = ""
    @Volatile var latch = CountDownLatch(1)
    override fun onFetched() {
        // Settings fetched for an earlier server also arrive here, so only those whose default
        // endpoint starts with the current base URL release the latch; a null endpoint never does.
        if (BeagleNative.getEndpointUrl("default")?.startsWith(baseUrl) == true) latch.countDown()
    }
}

/** Tests against the tracking stand-in, the SDK flushing only when asked. */
abstract class TrackingStandInTest {
    protected lateinit var server: TrackingServer
    protected val app get() = RuntimeEnvironment.getApplication()
    protected val tracker get() = BeagleNative.getEventTracker()

    @Before
    fun pointAtStandIn() {
        server = startTrackingStandIn()
        // Manual flushing makes events() see exactly what was tracked before each flush() call.
        tracker.setFlushType(EventTracker.FLUSH_TYPE_MANUAL)
    }

    @After
    fun stop() {
        tracker.setFlushType(EventTracker.FLUSH_TYPE_AUTO)
        server.close()
    }

    /**
     * Waits up to 5 s for a post to this topic and fails at !! if none comes.
     */
    protected fun events(topic: String) = JSONArray(server.take("/track/$topic", 5000)!!.body.readUtf8())
}

/** Starts the tracking stand-in, points the running app's SDK at it and waits for its settings. */
private fun startTrackingStandIn(): TrackingServer {
    val server = TrackingServer()
    SettingsArrived.baseUrl = server.baseUrl()
    // A new latch is made for each start, so one counted down for an earlier server cannot pass
    // the wait.
    SettingsArrived.latch = CountDownLatch(1)
    // commit writes at once, so the URL is in place before initSettings reads it.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString(BeagleNative.SDK_BASE_URL, server.baseUrl()).commit()
    BeagleNativeSettings.getInstance().addListener(SettingsArrived)
    BeagleNativeSettings.getInstance().initSettings()
    check(SettingsArrived.latch.await(10, TimeUnit.SECONDS)) { "no settings from the tracking stand-in" }
    return server
}

/** Runs the main looper until block gives a value, at most 5 s. */
fun <T : Any> awaitOnMain(block: () -> T?): T {
    val end = System.currentTimeMillis() + 5000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        block()?.let { return it }
        // Each round idles the main looper and then sleeps 20 ms so that other threads can post;
        // about 250 rounds fit in the 5 s limit.
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}
