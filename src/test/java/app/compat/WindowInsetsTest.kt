/*
 * Tests compat wrappers over WindowInsetsController and WindowInsets.Builder under Robolectric.
 * The first test sets and clears system bar appearance flags on an activity's decor view
 * controller and registers a controllable-insets listener. The second compares the type helpers
 * with the platform's, builds insets with gesture insets and a hidden status bar, and checks the
 * consumed-insets value.
 */
package app.compat

import android.app.Activity
import android.graphics.Insets
import android.view.WindowInsets
import androidx.core.view.WindowInsetsControllerCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WindowInsetsTest {
    @Test
    fun setsSystemBarAppearanceOnTheWindowController() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The !! makes the test fail if the decor view has no controller.
        val controller = ViewWindowInsetsCompat.getWindowInsetsController(activity.window.decorView)!!
        MediaParserAdvanceCompat.setLightStatusBarsAppearance(controller)
        MediaParserCuesCompat.clearLightNavigationBarsAppearance(controller)
        // Masking with 24 keeps other appearance bits out of the comparison: after the set and the
        // clear the masked value is 8, and after the next clear it is 0.
        assertEquals(8, SystemBarsAppearanceCompat.getSystemBarsAppearance(controller) and 24)
        MediaParserReleaseCompat.clearLightStatusBarsAppearance(controller)
        assertEquals(0, SystemBarsAppearanceCompat.getSystemBarsAppearance(controller) and 24)
        val heard = mutableListOf<Int>()
        // The wrapper passes a compat controller to the lambda, which records the types only when
        // it really gets a WindowInsetsControllerCompat.
        InsetsControllerAddListenerCompat.addControllableInsetsListener(controller, ControllableInsetsListenerWrapper { compat, types ->
            if (compat is WindowInsetsControllerCompat) heard += types
        })
        // The one recorded call comes before any looper idling, so the listener is told the
        // current types when it is registered.
        assertEquals(1, heard.size)
        // Runs whatever the registration posted to the main looper.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun buildsInsetsByType() {
        assertEquals(WindowInsets.Type.statusBars(), StatusBarsTypeCompat.statusBarsType())
        assertEquals(WindowInsets.Type.navigationBars(), NavigationBarsTypeCompat.navigationBarsType())
        val builder = WindowInsets.Builder().setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 24, 0, 0))
        MediaFormatDelayCompat.setSystemGestureInsets(builder, Insets.of(1, 2, 3, 4))
        MediaFormatRotationCompat.setMandatorySystemGestureInsets(builder, Insets.of(5, 0, 5, 0))
        // Marks the status bars as not visible, which the isVisible assertion below reads back.
        MediaParserInputReadCompat.setVisibleInsets(builder, StatusBarsTypeCompat.statusBarsType(), false)
        val insets = builder.build()
        assertEquals(Insets.of(1, 2, 3, 4), insets.getInsets(WindowInsetsTypeCompat.systemGesturesType()))
        assertEquals(Insets.of(5, 0, 5, 0), insets.getInsets(ShortcutWindowInsetsCompat.mandatorySystemGesturesType()))
        assertFalse(insets.isVisible(WindowInsets.Type.statusBars()))
        assertTrue(WindowInsetsConsumedCompat.getConsumedInsets().isConsumed)
    }
}
