/*
 * Asks the store whether a newer version of the app exists. If one does and the wanted update type
 * is allowed, it starts the store's update flow from the given activity. A blocking request uses
 * the immediate type, and any other request uses the flexible one.
 */
package ch.valneza.disco.domain.inappupdate

import android.app.Activity
import ch.valneza.unity.di.ActivityScope
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import javax.inject.Inject
import number.parse.DeviceInfoBundleCreator
import timber.log.Timber

/** The store's in-app update: when it has a newer version, its flow, in full screen for a blocking alert. */
@ActivityScope
class InAppUpdatesManager @Inject constructor(private val activity: Activity) {

    var appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)

    fun startUpdateFlow(isBlocking: Boolean) {
        val type = if (isBlocking) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { info ->
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(type)) {
                    appUpdateManager.startUpdateFlowForResult(info, type, activity, REQUEST_CODE)
                }
            }
            .addOnFailureListener(DeviceInfoBundleCreator())
    }

    companion object {
        /**
         * The flow's outcome comes back to the activity's result handling under this code.
         */
        const val REQUEST_CODE = 4711

        @JvmStatic
        fun onUpdateCheckFailed(exception: Exception) = Timber.w(exception, "In-app update check failed")
    }
}
