/*
 * Tests location helpers and a delayed loading bar under Robolectric. The first test checks
 * provider lookup, then registers a listener through an executor and delivers a simulated fix
 * through the shadow LocationManager. The second runs an ActionRunnable on a
 * ContentLoadingProgressBar and advances the main looper clock to see when the bar appears.
 */
package app.async

import android.app.Activity
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.location.LocationRequest
import android.view.View
import androidx.core.util.Consumer
import androidx.core.widget.ContentLoadingProgressBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LocationCompatTest {
    @Test
    fun requestsUpdatesFromAProviderThroughAnExecutor() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        assertTrue(ProviderChecker.hasProvider(manager, LocationManager.GPS_PROVIDER))
        // A provider name the manager does not know gives false.
        assertFalse(ProviderChecker.hasProvider(manager, "none"))
        val got = mutableListOf<Location>()
        // The adapter wraps a Consumer, and the listener below passes each location to it, so got
        // records what reached the consumer.
        val forwarded = LocationConsumerAdapter(Consumer<Location> { got += it })
        LocationUpdater.requestUpdates(manager, LocationManager.GPS_PROVIDER, LocationRequest.Builder(1000).build(),
            Runnable::run, LocationListener { forwarded.accept(it) })
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 47.4; longitude = 8.5 })
        // single() also fails if the update arrived more than once.
        assertEquals(47.4, got.single().latitude, 0.0)
    }

    @Test
    fun aPostedShowBringsTheLoadingBarUpAfterItsDelay() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val bar = ContentLoadingProgressBar(activity).apply { visibility = View.GONE }
        activity.setContentView(bar)
        ActionRunnable(bar, 1).run()
        // After 400 ms the bar is still gone, and after 600 ms in total it is visible, so it
        // appears somewhere between 400 and 600 ms after the run.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        assertEquals(View.GONE, bar.visibility)
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals(View.VISIBLE, bar.visibility)
    }
}
