/*
 * Feeds remote-config alert messages into the activity's firebaseAlertManager and checks which
 * dialog or flow each one opens. The message type picks the review prompt, the location prompt or
 * the generic board, and a message with appUpdate set starts the update flow instead. Each route
 * call idles the main looper so the dialog is added before it is looked up by its TAG. click()
 * idles afterward so dismissals finish before the test asserts the tag is gone.
 */
package ch.valneza.disco.ui.screens.main

import android.Manifest
import android.view.View
import androidx.fragment.app.DialogFragment
import ch.valneza.disco.R
import ch.valneza.disco.ui.screens.webView.WebViewFragment
import ch.valneza.unity.appreview.ui.AppReviewPromptDialogFragment
import ch.valneza.unity.firebase.events.model.FirebaseConfigMessage
import ch.valneza.unity.firebase.events.model.FirebaseKeyMessageObject
import ch.valneza.unity.firebase.events.ui.GenericBoardDialogFragment
import ch.valneza.unity.location.prompt.ui.LocationPromptDialogFragment
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AlertRoutesTest {

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val fm get() = activity.supportFragmentManager

    /**
     * Advances the main looper clock by 20 ms three times, letting delayed and chained dialog work
     * run.
     */
    private fun idle() = repeat(3) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS) }

    private fun route(message: FirebaseConfigMessage) {
        // Every message is wrapped under the key alert; only the message fields differ between
        // cases.
        activity.firebaseAlertManager.showDialog(FirebaseKeyMessageObject("alert", message))
        idle()
    }

    private fun <T : DialogFragment> shown(tag: String) = fm.findFragmentByTag(tag) as T

    private fun click(dialog: DialogFragment, id: Int) {
        dialog.requireView().findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun reviewAndLocationAlertsOpenTheirPromptsWhichDismiss() {
        route(FirebaseConfigMessage(type = "board_review"))
        // Both the no and the yes button must dismiss the review prompt; the message is routed
        // again in between because the first choice closed it.
        click(shown<AppReviewPromptDialogFragment>(AppReviewPromptDialogFragment.TAG), R.id.farpNoButton)
        assertNull(fm.findFragmentByTag(AppReviewPromptDialogFragment.TAG))
        route(FirebaseConfigMessage(type = "board_review"))
        click(shown<AppReviewPromptDialogFragment>(AppReviewPromptDialogFragment.TAG), R.id.farpYesButton)
        assertNull(fm.findFragmentByTag(AppReviewPromptDialogFragment.TAG))

        route(FirebaseConfigMessage(type = "board_location"))
        click(shown<LocationPromptDialogFragment>(LocationPromptDialogFragment.TAG), R.id.flpDismissButton)
        assertNull(fm.findFragmentByTag(LocationPromptDialogFragment.TAG))
        route(FirebaseConfigMessage(type = "board_location"))
        click(shown<LocationPromptDialogFragment>(LocationPromptDialogFragment.TAG), R.id.flpAllowButton)
        assertNull(fm.findFragmentByTag(LocationPromptDialogFragment.TAG))
        // Allowing location must also ask the activity for the fine location permission.
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in shadowOf(activity).lastRequestedPermission.requestedPermissions)
    }

    @Test
    fun updateAndGenericBoardAlertsOpenTheirFlows() {
        // A fake update manager that reports an update with version code 2 as available.
        val store = FakeAppUpdateManager(activity).apply { setUpdateAvailable(2) }
        // Swapped in before routing so the update message drives the fake instead of the real
        // manager.
        activity.activityComponent.inAppUpdatesManager().appUpdateManager = store
        // With both appUpdate and blocking set to 1, the message must start an immediate update,
        // not a flexible one.
        route(FirebaseConfigMessage(title = "Update", appUpdate = "1", blocking = "1"))
        assertTrue(store.isImmediateFlowVisible)
        assertEquals(AppUpdateType.IMMEDIATE, store.typeForUpdateInProgress)

        // A cancelable board whose button carries a custom URL; its click must close the board and
        // open a web view in the main container.
        route(FirebaseConfigMessage(title = "News", text = "Read more", buttonLabel = "Open", buttonCustomUrl = "https://example.com/board", type = "board_generic"))
        val board = shown<GenericBoardDialogFragment>(GenericBoardDialogFragment.TAG)
        assertEquals("News", board.binding!!.fgbTitleTextView.text.toString())
        assertTrue(board.isCancelable)
        click(board, R.id.fgbButton)
        assertNull(fm.findFragmentByTag(GenericBoardDialogFragment.TAG))
        assertTrue(fm.findFragmentById(R.id.mainContainer) is WebViewFragment)
        // With blocking set the board cannot be cancelled and its close button is not shown,
        // leaving the main button as the only way out.
        route(FirebaseConfigMessage(title = "Must read", blocking = "1", type = "board_generic"))
        val blocking = shown<GenericBoardDialogFragment>(GenericBoardDialogFragment.TAG)
        assertFalse(blocking.isCancelable || blocking.binding!!.fgbCloseButton.isShown)
        click(blocking, R.id.fgbButton)
        assertNull(fm.findFragmentByTag(GenericBoardDialogFragment.TAG))
    }
}
