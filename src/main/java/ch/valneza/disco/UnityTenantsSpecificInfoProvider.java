/*
 * Supplies the tenant-specific info by forwarding every get call to the module reached through
 * DiscoApplication, with no caching here.
 */
package ch.valneza.disco;

import javax.inject.Provider;

public final class UnityTenantsSpecificInfoProvider implements Provider {
    @Override
    public final Object get() {
        return DiscoApplication.getUnityTenantsSpecificInfoModule().provideTenantsSpecificInfo();
    }
}
