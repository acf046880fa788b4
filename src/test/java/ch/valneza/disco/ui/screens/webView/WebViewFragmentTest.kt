/*
 * Drives the in-app browser screen under Robolectric. It opens a URL through the app navigator,
 * then checks the loaded page, the retry from the error view, the hand-off to an external browser
 * chooser and the close button. All steps share one activity and one fragment, so their order
 * matters. The reload count and the chooser are read after the earlier clicks, and the close check
 * comes last because it removes the fragment.
 */
package ch.valneza.disco.ui.screens.webView

import android.content.Intent
import ch.valneza.disco.R
import ch.valneza.disco.ui.screens.main.MainActivity
import ch.valneza.unity.ui.base.misc.extensions.appNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WebViewFragmentTest {
    @Test
    fun internalBrowserOpensTheUrlInTheWebScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.appNavigator().openInternalBrowser("https://example.com/page")
        // Navigation posts its fragment transaction to the main looper; without idling,
        // findFragmentById would still return the previous screen.
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.mainContainer) as WebViewFragment
        val binding = fragment.binding!!
        assertEquals("https://example.com/page", shadowOf(binding.webView).lastLoadedUrl)

        // The test forces the error view visible so its click can be checked: afterwards it must
        // be GONE and the web view must have reloaded exactly once.
        binding.errorView.visibility = android.view.View.VISIBLE
        binding.errorView.performClick()
        assertEquals(android.view.View.GONE, binding.errorView.visibility)
        assertEquals(1, shadowOf(binding.webView).reloadInvocations)

        binding.browserButton.performClick()
        // The browser button starts a chooser, and the real target intent is wrapped in
        // EXTRA_INTENT, so its data string is compared with the page URL.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals("https://example.com/page", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.dataString)

        // Called with false, the fragment reports back as not handled; only the close button
        // removes it.
        assertFalse(fragment.onBackPressed(false))
        binding.closeButton.performClick()
        // The close click posts the removal, so the looper is idled before the container is
        // checked again.
        ShadowLooper.idleMainLooper()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.mainContainer) !is WebViewFragment)
    }
}
