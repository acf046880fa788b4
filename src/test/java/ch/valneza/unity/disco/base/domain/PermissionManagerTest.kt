/*
 * Checks the location permission flow of the main activity. On first launch the permission manager
 * requests fine and coarse location together. A listener then receives the denial with the request
 * code and an asked flag, and the next request is for notifications. Asking for location again
 * afterwards sends the user to the app's system settings. The listener is added only after the
 * launch request, so it records only the result the test feeds in.
 */
package ch.valneza.unity.disco.base.domain

import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import ch.valneza.disco.ui.screens.main.MainActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionManagerTest {
    @Test
    fun askedTheFirstTimeThenSentToSettingsOnceDenied() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val shadow = shadowOf(activity)
        // assertArrayEquals compares element by element, so this order must match the order in
        // which the manager requests the permissions.
        val gps = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // the first launch asks for location once the config has loaded
        val gpsRequest = shadow.lastRequestedPermission
        assertEquals(PermissionManager.PERMISSION_REQUEST_CODE_GPS, gpsRequest.requestCode)
        assertArrayEquals(gps, gpsRequest.requestedPermissions)

        val results = mutableListOf<Triple<Int, Boolean, Boolean>>()
        // Each Triple records request code, whether permission was given, and whether the user was
        // asked, in the listener's own order.
        activity.permissionManager.addPermissionListenerIfNeeded { code, given, asked -> results += Triple(code, given, asked) }
        val denied = PackageManager.PERMISSION_DENIED
        // With both entries denied, the listener gets the GPS code, not given, asked.
        activity.onRequestPermissionsResult(gpsRequest.requestCode, gps, intArrayOf(denied, denied))
        assertEquals(listOf(Triple(PermissionManager.PERMISSION_REQUEST_CODE_GPS, false, true)), results)
        // then for notifications
        assertEquals(PermissionManager.PERMISSION_PUSH, shadow.lastRequestedPermission.requestCode)

        // Once location has been denied, this call shows no new system dialog; the started
        // activity is the application details settings screen.
        activity.permissionManager.askGPSPermission(false)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadow.nextStartedActivity.action)
    }
}
