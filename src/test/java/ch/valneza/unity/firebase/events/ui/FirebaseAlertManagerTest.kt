/*
 * Covers how the alert manager turns remote-config messages into UI. One test sets an update alert
 * as a remote default before launch and expects a dialog at start. The other registers a listener
 * that records each callback as a string, passes one message of each routed type through
 * showDialog, and compares the recorded calls in order. A routed type first yields
 * onDisplayMessage and then its own callback. A message whose minimum API is too high yields
 * nothing, and a message with only a title is shown as the manager's own dialog.
 */
package ch.valneza.unity.firebase.events.ui

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import ch.valneza.disco.DiscoApplication
import ch.valneza.disco.ui.screens.main.MainActivity
import ch.valneza.unity.firebase.events.model.FirebaseConfigMessage
import ch.valneza.unity.firebase.events.model.FirebaseKeyMessageObject
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FirebaseAlertManagerTest {

    @Test
    fun theUpdateAlertOfTheRemoteConfigIsShownAtStart() {
        // The default must be set before the activity is built, because the dialog is checked
        // right after setup.
        DiscoApplication.applicationComponent.firebaseRemoteConfig().setDefaultsAsync(
            mapOf("showAlertConfig_UpdateApp" to """{"title":"Update","text":"A new version","buttonLabel":"OK"}""")
        )
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(activity.firebaseAlertManager.isShowing)
    }

    @Test
    fun eachRoutedTypeReachesItsListenerCall() {
        val manager = Robolectric.buildActivity(MainActivity::class.java).setup().get().firebaseAlertManager
        val calls = mutableListOf<String>()
        manager.setFirebaseAlertManagerListener(object : FirebaseAlertManager.FirebaseAlertManagerListener {
            override fun onDisplayMessage(keyMessageObject: FirebaseKeyMessageObject?) { calls += "message ${keyMessageObject?.key}" }
            override fun onDisplayPushPrompt(eventKey: String?, dialogType: String) { calls += "push $eventKey $dialogType" }
            override fun onDisplayGPSDialog(eventKey: String?) { calls += "gps $eventKey" }
            override fun onDisplayAppReviewDialog() { calls += "review" }
            override fun onDisplayInAppUpdatesFlow(key: String, isBlocking: Boolean) { calls += "update $key $isBlocking" }
            override fun onDisplayGenericBoard(eventKey: String?, configMessage: FirebaseConfigMessage) { calls += "board $eventKey" }
        })
        fun show(key: String, message: FirebaseConfigMessage) = manager.showDialog(FirebaseKeyMessageObject(key, message))

        // The notifications board reaches the push prompt, with its type passed through as
        // dialogType.
        show("a", FirebaseConfigMessage(type = "board_notifications_update"))
        show("b", FirebaseConfigMessage(type = "board_location"))
        show("c", FirebaseConfigMessage(type = "board_review"))
        // With appUpdate "1", a generic board goes to the in-app update flow instead of the
        // generic board, and blocking "1" arrives as isBlocking true.
        show("d", FirebaseConfigMessage(type = "board_generic", appUpdate = "1", blocking = "1"))
        show("e", FirebaseConfigMessage(type = "board_generic"))
        // This type records only the message callback and then triggers the named Firebase In-App
        // Messaging event, checked after the list.
        show("f", FirebaseConfigMessage(type = "firebase_in_app_event", firebaseInAppTrigger = "promo"))
        // With minAndroidAPI 99, no callback at all is recorded for "g", not even
        // onDisplayMessage.
        show("g", FirebaseConfigMessage(type = "board_review", minAndroidAPI = 99))
        assertEquals(
            listOf(
                "message a", "push a board_notifications_update", "message b", "gps b", "message c", "review",
                "message d", "update d true", "message e", "board e", "message f"
            ), calls
        )
        assertEquals("promo", FirebaseInAppMessaging.getInstance().triggeredEvents.last())
        // A message with a title and no type reaches no listener callback; the manager shows its
        // own dialog instead.
        show("h", FirebaseConfigMessage(title = "Hello"))
        assertTrue(manager.isShowing)
        // a blocking alert without a button label still closes through its OK
        show("i", FirebaseConfigMessage(title = "Blocking", blocking = "1"))
        // The latest dialog is the one for "i"; its positive button must be visible even though no
        // label was given.
        val ok = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(View.VISIBLE, ok.visibility)
        ok.performClick()
        // Dismissal completes on the main looper, so it is idled before isShowing is checked.
        ShadowLooper.idleMainLooper()
        assertFalse(manager.isShowing)
    }
}
