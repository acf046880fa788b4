/*
 * Drives the push-notification prompt inside a Robolectric-built MainActivity. One helper opens
 * the prompt through the activity's alert manager from a config message of a given type. Another
 * scrolls a row of the prompt's list into view and clicks either the row or one of its child
 * views. The first test grants the notification permission, walks from the first page to a group
 * choice, checks the resulting topic subscription and closes the prompt, then reopens it in update
 * mode to see the saved choice. The second test checks that declining closes the prompt and that a
 * denied permission leads to the system notification settings.
 */
package ch.valneza.disco.ui.screens.push.prompt

import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import ch.valneza.disco.R
import ch.valneza.disco.ui.screens.main.MainActivity
import ch.valneza.disco.ui.screens.push.model.PushItem
import ch.valneza.unity.firebase.events.model.FirebaseConfigMessage
import ch.valneza.unity.firebase.events.model.FirebaseKeyMessageObject
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PushPromptTest {

    /**
     * JUnit builds a new instance of the class for every test method, so each test gets a fresh
     * activity; setup() takes it through create, start and resume.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * A getter, so every read looks the fragment up again by tag; it yields null once the prompt
     * has been dismissed, which the tests assert.
     */
    private val prompt get() = activity.supportFragmentManager.findFragmentByTag(PushPromptFragment.TAG) as PushPromptFragment?
    private val rows get() = prompt!!.binding!!.fppRecyclerView

    /**
     * Three passes, each advancing the main looper by 20 ms, so posted work and the work it posts
     * in turn run before the next step.
     */
    private fun idle() = repeat(3) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS) }

    private fun openPrompt(type: String = "board_notifications") {
        activity.firebaseAlertManager.showDialog(FirebaseKeyMessageObject("push", FirebaseConfigMessage(type = type)))
        idle()
    }

    private fun click(row: Int, id: Int? = null) {
        // The row is scrolled into view first, because findViewHolderForAdapterPosition returns
        // null for a position with no bound view holder.
        rows.scrollToPosition(row)
        idle()
        rows.findViewHolderForAdapterPosition(row)!!.itemView.let { if (id == null) it else it.findViewById<View>(id) }.performClick()
        idle()
    }

    @Test
    fun applySubscribesTheSwitchedGroupsAndDoneCloses() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        openPrompt()
        click(0, R.id.ippbApplyButton)
        // breaking, local, sport (as subscribed: none at first), buttons: sport on
        click(2)
        // Row 3 is the row that holds the group page's buttons.
        click(3, R.id.ippbApplyButton)
        assertEquals(setOf("sport"), FirebaseMessaging.getInstance().subscribedTopics)
        click(0, R.id.ippdDoneTextView)
        assertNull(prompt)
        // the update of a choice starts at the groups, as saved
        openPrompt("board_notifications_update")
        // Only PushItem rows carry isEnabled; mapNotNull drops every other row, leaving the three
        // group flags in list order.
        assertEquals(listOf(false, false, true), prompt!!.adapter.items.mapNotNull { (it as? PushItem)?.isEnabled })
    }

    @Test
    fun refusedNotificationsOpenTheirSettingsAndNotNowCloses() {
        openPrompt()
        click(0, R.id.ippbCancelButton)
        assertNull(prompt)
        openPrompt()
        click(0, R.id.ippbApplyButton)
        val request = shadowOf(activity).lastRequestedPermission
        // The result is fed back by hand, because Robolectric records the permission request but
        // never answers it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        // The denial starts the app's notification settings screen, which Robolectric records as
        // the next started activity.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.action)
        assertNull(prompt)
    }
}
