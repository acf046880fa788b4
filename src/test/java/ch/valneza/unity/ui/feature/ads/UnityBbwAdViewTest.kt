/*
 * Checks that the ad slot hides itself when the ad service has no fill and asks again on a fixed
 * interval. The fill is a static AdService setting read at each request. Advancing the main looper
 * by REFRESH_INTERVAL_MILLIS therefore makes the view request again and pick up the new value. The
 * After hook resets the fill to null so the next test starts with no ad.
 */
package ch.valneza.unity.ui.feature.ads

import adservice.AdService
import android.app.Activity
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class UnityBbwAdViewTest {

    @After
    fun answerNoAdAgain() = AdService.setFill(null)

    @Test
    fun theSlotCollapsesWithoutAnAdAndAsksAgainEachInterval() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val slot = UnityBbwAdView(activity).also { activity.setContentView(it) }
        // Binding to the slot id triggers the first request; with no fill, the whole view goes
        // GONE.
        slot.bind("feed-banner")
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, slot.visibility)

        // The title of the fill shows in titleView, and its html makes the hybrid ad view visible.
        AdService.setFill(mapOf("title" to "An ad", "html" to "<b>Buy</b>"))
        ShadowLooper.idleMainLooper(UnityBbwAdView.REFRESH_INTERVAL_MILLIS, TimeUnit.MILLISECONDS)
        assertTrue(slot.isShown)
        assertEquals("An ad", slot.titleView.text.toString())
        assertTrue(slot.hybridAdView.isShown)

        AdService.setFill(null)
        // When the fill is null again, the next refresh hides both the slot and its hybrid view.
        ShadowLooper.idleMainLooper(UnityBbwAdView.REFRESH_INTERVAL_MILLIS, TimeUnit.MILLISECONDS)
        assertEquals(View.GONE, slot.visibility)
        assertEquals(View.GONE, slot.hybridAdView.visibility)
    }
}
