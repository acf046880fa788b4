/*
 * Shows the login bottom sheet over a fresh MainActivity and checks where each of its buttons
 * leads. The login button closes the sheet and starts a sign-in whose container reports signed
 * out. The second button opens the in-app subscription screen only for the PREMIUM type. The
 * activity is built in a field initializer, so every test method gets its own.
 */
package ch.valneza.disco.ui.screens.loginprompt

import ch.valneza.disco.R
import ch.valneza.disco.model.domain.RequireLoginModel
import ch.valneza.disco.model.domain.RequireLoginType
import ch.valneza.disco.ui.screens.abo.details.InAppDetailsContainerFragment
import ch.valneza.disco.ui.screens.main.MainActivity
import ch.valneza.unity.piano.ui.PianoContainerFragment
import io.piano.android.id.PianoId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RequireLoginPromptTest {

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val fm get() = activity.supportFragmentManager

    /**
     * Runs the main looper three times, each advancing the clock 20 ms, so tasks due within 60 ms
     * and tasks posted by earlier ones also run.
     */
    private fun idle() = repeat(3) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS) }

    private fun showPrompt(type: RequireLoginType): RequireLoginBottomSheetDialogFragment {
        RequireLoginBottomSheetDialogFragment.newInstance(RequireLoginModel(type, "Sign in", "To go on", "Sign in", "Subscribe"))
            .show(fm, RequireLoginBottomSheetDialogFragment.TAG)
        idle()
        // The cast fails the test if no sheet was added under its TAG.
        return fm.findFragmentByTag(RequireLoginBottomSheetDialogFragment.TAG) as RequireLoginBottomSheetDialogFragment
    }

    @Test
    fun theLoginButtonReachesSignInWhichEndsSignedOut() {
        // Notes the request count before the click, so only requests this test makes are compared.
        val requests = PianoId.requests.size
        showPrompt(RequireLoginType.LOGIN).binding!!.frlLoginButton.performClick()
        idle()
        assertNull(fm.findFragmentByTag(RequireLoginBottomSheetDialogFragment.TAG))
        assertEquals(listOf("signIn"), PianoId.requests.drop(requests))
        val signIn = fm.findFragmentByTag(PianoContainerFragment.TAG) as PianoContainerFragment
        // The sign-in must end signed out, and the user status provider must agree.
        assertEquals(activity.getString(R.string.piano_signed_out), signIn.binding!!.fpcMessageTextView.text.toString())
        assertFalse(activity.activityComponent.applicationComponent().userStatusProvider().isLoggedIn())
        signIn.binding!!.fpcCloseButton.performClick()
        idle()
        assertNull(fm.findFragmentByTag(PianoContainerFragment.TAG))
    }

    @Test
    fun theSecondActionOffersTheSubscriptionOnlyForPremiumContent() {
        // For the LOGIN type the second button only closes the sheet, leaving the subscription
        // screen unopened.
        showPrompt(RequireLoginType.LOGIN).binding!!.frlSecondActionButton.performClick()
        idle()
        assertNull(fm.findFragmentByTag(RequireLoginBottomSheetDialogFragment.TAG))
        assertFalse(fm.findFragmentById(R.id.mainContainer) is InAppDetailsContainerFragment)
        showPrompt(RequireLoginType.PREMIUM).binding!!.frlSecondActionButton.performClick()
        idle()
        assertTrue(fm.findFragmentById(R.id.mainContainer) is InAppDetailsContainerFragment)
    }
}
