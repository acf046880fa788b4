/*
 * Watches the whole process's lifecycle and, each time it starts, posts work to the main thread;
 * bindEvents reads a snapshot of location permission, notification, login and dark-mode state
 * through appStatus and writes each flag as a user property of the analytics SDK.
 */
package ch.valneza.disco.domain.analytics.firebase

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import ch.valneza.unity.disco.base.data.local.PermissionPreferences
import ch.valneza.unity.disco.base.domain.app.UserStatusProvider
import ch.valneza.unity.firebase.events.model.AppStatusParameters

import com.melrefen.analytics.IAnalyticsSdk

/**
 * Sends the app's status as analytics user properties each time the app comes to the foreground.
 */
class FirebaseEventsTracker(
    private val context: Context,
    private val permissionPreferences: PermissionPreferences,
    private val userStatusProvider: UserStatusProvider
) {
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Each call adds another observer, so calling it twice sends the properties twice per start;
     * ProcessLifecycleOwner calls onStart when the app returns to the foreground, not for every
     * activity.
     */
    fun register() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                // The work is posted rather than run inside onStart, so it runs after the
                // lifecycle callback returns.
                handler.post(FirebaseTrackerRunnable(this@FirebaseEventsTracker, 0))
            }
        })
    }

    private fun appStatus(): AppStatusParameters {
        // A one-element list because PermissionPreferences takes permissions as a list; the same
        // string is then passed to checkSelfPermission.
        val location = listOf(Manifest.permission.ACCESS_FINE_LOCATION)
        // Dark mode takes the night bits of uiMode: for 0x21, 0x21 and 0x30 is 0x20, which is
        // UI_MODE_NIGHT_YES, so the flag is true; Kotlin's infix and binds tighter than ==.
        return AppStatusParameters(
            isGPSPermissionAsked = !permissionPreferences.isAskingFirstTime(location),
            isGPSPermissionEnabled = ContextCompat.checkSelfPermission(context, location[0]) == PackageManager.PERMISSION_GRANTED,
            isPushNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled(),
            isUserLoggedIn = userStatusProvider.isLoggedIn(),
            isDarkModelEnabled = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        )
    }

    companion object {
        @JvmStatic
        fun bindEvents(tracker: FirebaseEventsTracker) {
            val status = tracker.appStatus()
            val analytics = IAnalyticsSdk.getInstance(tracker.context)
            analytics.setUserProperty("gps_permission_asked", status.isGPSPermissionAsked.toString())
            analytics.setUserProperty("gps_permission_enabled", status.isGPSPermissionEnabled.toString())
            analytics.setUserProperty("push_notifications_enabled", status.isPushNotificationsEnabled.toString())
            analytics.setUserProperty("user_logged_in", status.isUserLoggedIn.toString())
            analytics.setUserProperty("dark_mode_enabled", status.isDarkModelEnabled.toString())
        }
    }
}
