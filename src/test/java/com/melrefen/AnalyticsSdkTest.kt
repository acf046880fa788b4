/*
 * Drives the app's analytics SDK against Firebase Analytics under Robolectric. Events, user
 * properties and the user id must reach Firebase, and a shake of the accelerometer must open the
 * logger overlay that lists them. A file logger must write the events to a file that is then
 * shared through a mail chooser. Before anything is tracked, the overlay needs an accelerometer
 * registered with the shadow SensorManager and a running activity it can attach to.
 */
package com.melrefen

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.view.ViewGroup
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ListView
import ch.brivetro.digital.BeagleNative
import ch.valneza.disco.ui.screens.main.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.melrefen.analytics.IAnalyticsSdk
import com.melrefen.analytics.StatisticsEvent
import com.melrefen.analytics.addBaseEventParameters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AnalyticsSdkTest {
    private val app = RuntimeEnvironment.getApplication()
    private val sdk = IAnalyticsSdk.getInstance(app)
    private val firebase = FirebaseAnalytics.getInstance(app)

    @Test
    fun trackedEventsReachFirebaseAndAShakeShowsThemInTheOverlay() {
        // Robolectric's SensorManager has no sensors until one is added, so an accelerometer is
        // registered before the overlay is enabled.
        val sensors = shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        sensors.addSensor(sensor)
        sdk.enableLoggerOverlay(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // addBaseEventParameters fills category, action and label. The 150-character action is
        // expected back cut to 100 characters, and the label is expected back as an int.
        sdk.trackEvent(StatisticsEvent("article_open").apply { addBaseEventParameters("news", "a".repeat(150), 7) })
        // The most recent event, as a pair of name and parameter bundle.
        val (name, params) = firebase.events.last()
        assertEquals("article_open", name)
        assertEquals("news", params.getString("event_category"))
        assertEquals("a".repeat(100), params.getString("event_action"))
        assertEquals(7, params.getInt("event_label"))
        sdk.setUserProperty("plan", "free")
        sdk.setUserId("u1")
        assertEquals("free", firebase.userProperties["plan"])
        assertEquals("u1", firebase.userId)
        // An event tracked through BeagleNative's own tracker is expected under the overlay's
        // third tab.
        BeagleNative.getEventTracker().trackEvent("articleRead", hashMapOf<String, Any>("id" to "a1"))
        // Runs the main-looper work that is due within the next second, before the shake is
        // simulated.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Seven readings 60 ms apart (timestamps in nanoseconds: 0, 60,000,000 and so on up to
        // 360,000,000), each 20 m/s² on the x axis, about twice gravity's 9.81, make up the shake.
        for (i in 0..6) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setTimestamp(i * 60_000_000L)
                .setValues(floatArrayOf(20f, 0f, 0f)).build())
        }
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // The overlay panel is the last child added to the activity's content view. Its child 0
        // holds the tab strip and its child 1 is the event list.
        val panel = content.getChildAt(content.childCount - 1) as ViewGroup
        val list = panel.getChildAt(1) as ListView
        // The newest entry is the last item in the adapter.
        val shown = list.adapter.getItem(list.adapter.count - 1).toString()
        assertTrue(shown, shown.contains("article_open {") && shown.contains("event_action => ${"a".repeat(100)};"))
        val tabs = (panel.getChildAt(0) as HorizontalScrollView).getChildAt(0) as ViewGroup
        assertEquals("User Properties", (tabs.getChildAt(1) as Button).text)
        // Clicking a tab changes what the same ListView shows, so the adapter is read again after
        // each click.
        tabs.getChildAt(1).performClick()
        assertTrue(list.adapter.getItem(list.adapter.count - 1).toString().endsWith("{plan=free}"))
        assertEquals("BeagleNative", (tabs.getChildAt(2) as Button).text)
        tabs.getChildAt(2).performClick()
        assertTrue((0 until list.adapter.count).any { list.adapter.getItem(it).toString().contains("tracked articleRead {") })

        // The panel is checked for removal only after the main looper has run its pending work.
        sdk.disableLoggerOverlay()
        ShadowLooper.idleMainLooper()
        assertFalse(sdk.isLoggerOverlayEnabled())
        assertEquals(null, panel.parent)
    }

    @Test
    fun fileLoggerKeepsTheEventsAndMailsTheFile() {
        sdk.enableLoggerOverlay(app)
        sdk.enableFileLogger(true)
        // Only the string and int parameters are expected in the file; the double parameter is
        // left out.
        sdk.trackEvent(StatisticsEvent("search", mapOf("query" to "rain", "page" to 2, "ignored" to 1.5)))
        sdk.enableFileLogger(false)
        // The subject "Log" and the name "Firebase" reappear below as the mail subject and as
        // Firebase.log.
        sdk.sendLoggerFileViaEmail(app, "Log", "see attachment", "Send log", "Firebase")

        // The SDK starts a chooser that wraps the send intent, rather than the send intent itself.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Log", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        val uri = mail.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content://ch.valneza.disco.alvi.files/alvi/Firebase.log", uri.toString())
        // Reads the file back through the content resolver, by the same shared URI a mail app
        // would get.
        val text = app.contentResolver.openInputStream(uri)!!.reader().readText()
        assertTrue(text, text.contains("search {") && text.contains("query => rain;") && text.contains("page => 2;") && !text.contains("ignored"))
    }
}
