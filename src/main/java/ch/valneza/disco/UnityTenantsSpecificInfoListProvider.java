/*
 * Supplies the tenant-specific info list by forwarding every get call to the module reached
 * through DiscoApplication, with no caching here.
 */
package ch.valneza.disco;

import javax.inject.Provider;

public final class UnityTenantsSpecificInfoListProvider implements Provider {
    @Override
    public final Object get() {
        return DiscoApplication.getUnityTenantsSpecificInfoModule().provideTenantsSpecificInfoList();
    }
}
