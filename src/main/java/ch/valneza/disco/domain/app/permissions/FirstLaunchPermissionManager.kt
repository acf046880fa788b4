/*
 * Chains two permission requests on first launch: start registers a config-loading listener,
 * handleFirebaseConfigLoaded marks the location request as this manager's own and asks for GPS,
 * and handlePermissionRequestResult, on the GPS result, clears that mark and asks for push
 * permission.
 */
package ch.valneza.disco.domain.app.permissions

import ch.valneza.unity.di.ActivityScope
import ch.valneza.unity.disco.base.domain.PermissionManager
import ch.valneza.unity.domain.usecases.firebase.FirebaseConfigManager
import javax.inject.Inject

/**
 * On the first launch, once the remote config has loaded, asks for location and then for
 * notifications (API 33+).
 */
@ActivityScope
class FirstLaunchPermissionManager @Inject constructor(
    private val permissionManager: PermissionManager,
    private val firebaseConfigManager: FirebaseConfigManager
) {
    private val permissionListener = FirstLaunchPermissionListener(this)
    /**
     * True only between this manager's GPS request and its result, so GPS results of requests
     * started elsewhere do not trigger the push request.
     */
    private var isAskingLocation = false

    fun start() {
        // Once location was asked or granted nothing is registered, so later launches skip both
        // requests.
        if (permissionManager.isGPSPermissionAsked || permissionManager.isGPSPermissionEnabled) return
        firebaseConfigManager.addLoadingListener(FirstLaunchFirebaseConfigListener(this))
    }

    companion object {
        @JvmStatic
        fun handleFirebaseConfigLoaded(manager: FirstLaunchPermissionManager) {
            manager.isAskingLocation = true
            manager.permissionManager.addPermissionListenerIfNeeded(manager.permissionListener)
            manager.permissionManager.askGPSPermission(false)
        }

        @JvmStatic
        fun handlePermissionRequestResult(manager: FirstLaunchPermissionManager, requestCode: Int, isGranted: Boolean, shouldShowRationale: Boolean) {
            // the listener stays registered: removing it here would skip the next listeners
            if (requestCode != PermissionManager.PERMISSION_REQUEST_CODE_GPS || !manager.isAskingLocation) return
            manager.isAskingLocation = false
            manager.permissionManager.askPushPermissionsGranted()
        }
    }
}
