/*
 * Sets whether service worker network loads are blocked, passing the flag straight to the
 * settings.
 */
package app.platform.compat;

import android.webkit.ServiceWorkerWebSettings;

public final class ServiceWorkerSettingsBlockNetwork {

    public static void setBlockNetworkLoads(ServiceWorkerWebSettings settings, boolean block) {
        settings.setBlockNetworkLoads(block);
    }
}
