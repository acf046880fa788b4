/*
 * Checks app startup under Robolectric. The first test builds MainActivity under the default test
 * application and checks that its activity graph hangs off the one application component. The
 * second test starts the process under StartApplication and reads the analytics user properties
 * that the first main screen sets once the main looper has run.
 */
package ch.valneza.disco

import org.robolectric.RuntimeEnvironment

import ch.valneza.disco.ui.screens.main.MainActivity

import com.google.firebase.analytics.FirebaseAnalytics

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startBuildsTheGraphAndInjectsTheLauncher() {
        assertTrue(RuntimeEnvironment.getApplication() is DiscoApplication)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Identity (===), not equality: the activity component must hand back the very application
        // component held on DiscoApplication, not a second graph built for the activity.
        assertTrue(activity.activityComponent.applicationComponent() === DiscoApplication.applicationComponent)
        assertNotNull(activity.binding?.mainContainer)
    }

    /** Runs in a JVM of its own (pom.xml): ProcessLifecycleOwner stays with the first application that starts it. */
    @Test
    @Config(application = StartApplication::class)
    fun theStartedProcessSetsTheAppStatusUserProperties() {
        val properties = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).userProperties
        // Before any activity exists the key is absent, so the value only appears as a result of
        // starting the main screen.
        assertEquals(null, properties["user_logged_in"])
        Robolectric.buildActivity(MainActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        assertEquals("false", properties["user_logged_in"])
        // The whole key list is compared as a list, so a missing, extra or reordered property
        // fails the test.
        assertEquals(listOf("gps_permission_asked", "gps_permission_enabled", "push_notifications_enabled", "user_logged_in", "dark_mode_enabled"), properties.keys.toList())
    }
}
