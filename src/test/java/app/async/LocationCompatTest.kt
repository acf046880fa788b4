package app.async

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.location.LocationRequest
import androidx.core.util.Consumer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationCompatTest {
    @Test
    fun requestsUpdatesFromAProviderThroughAnExecutor() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        assertTrue(ProviderChecker.hasProvider(manager, LocationManager.GPS_PROVIDER))
        assertFalse(ProviderChecker.hasProvider(manager, "none"))
        val got = mutableListOf<Location>()
        val forwarded = LocationConsumerAdapter(Consumer<Location> { got += it })
        LocationUpdater.requestUpdates(manager, LocationManager.GPS_PROVIDER, LocationRequest.Builder(1000).build(),
            Runnable::run, LocationListener { forwarded.accept(it) })
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 47.4; longitude = 8.5 })
        assertEquals(47.4, got.single().latitude, 0.0)
    }
}
