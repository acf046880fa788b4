package ch.valneza.disco

import org.robolectric.RuntimeEnvironment

import ch.valneza.disco.ui.screens.main.MainActivity

import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startBuildsTheGraphAndInjectsTheLauncher() {
        assertTrue(RuntimeEnvironment.getApplication() is DiscoApplication)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(activity.activityComponent.applicationComponent() === DiscoApplication.applicationComponent)
        assertNotNull(activity.binding?.mainContainer)
    }
}
