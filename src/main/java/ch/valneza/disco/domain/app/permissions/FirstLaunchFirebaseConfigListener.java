/*
 * Adapts the Firebase config loading callback to FirstLaunchPermissionManager. When loading
 * finishes, it calls the manager's static handler with the manager held here.
 */
package ch.valneza.disco.domain.app.permissions;

import ch.valneza.unity.domain.usecases.firebase.FirebaseConfigManager;

public final class FirstLaunchFirebaseConfigListener implements FirebaseConfigManager.FirebaseConfigLoadingListener {
    public final FirstLaunchPermissionManager manager;

    public FirstLaunchFirebaseConfigListener(FirstLaunchPermissionManager firstLaunchPermissionManager) {
        this.manager = firstLaunchPermissionManager;
    }

    @Override
    public final void onLoadingFinished() {
        FirstLaunchPermissionManager.handleFirebaseConfigLoaded(this.manager);
    }
}
