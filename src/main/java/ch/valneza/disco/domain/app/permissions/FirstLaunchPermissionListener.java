/*
 * Adapts PermissionManager's result callback to FirstLaunchPermissionManager. It passes the
 * request code, grant flag and rationale flag unchanged to the manager's static handler together
 * with the held manager.
 */
package ch.valneza.disco.domain.app.permissions;

import ch.valneza.unity.disco.base.domain.PermissionManager;

public final class FirstLaunchPermissionListener implements PermissionManager.PermissionListener {
    public final FirstLaunchPermissionManager manager;

    public FirstLaunchPermissionListener(FirstLaunchPermissionManager firstLaunchPermissionManager) {
        this.manager = firstLaunchPermissionManager;
    }

    @Override
    public final void onPermissionRequestResult(int requestCode, boolean isGranted, boolean shouldShowRationale) {
        FirstLaunchPermissionManager.handlePermissionRequestResult(this.manager, requestCode, isGranted, shouldShowRationale);
    }
}
