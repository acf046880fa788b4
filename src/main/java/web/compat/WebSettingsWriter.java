/*
 * Provides setters for disabled action-mode menu items and an SSL endpoint identification
 * algorithm, plus a read of a service worker's file-access flag.
 */
package web.compat;

import android.webkit.ServiceWorkerWebSettings;
import android.webkit.WebSettings;

import javax.net.ssl.SSLParameters;

public final class WebSettingsWriter {

    /**
     * menuItems is a set of flags passed unchanged;
     * WebSettingsReader.getDisabledActionModeMenuItems reads it back.
     */
    public static void setDisabledActionModeMenuItems(WebSettings s, int menuItems) {
        s.setDisabledActionModeMenuItems(menuItems);
    }

    public static void setEndpointIdentificationAlgorithm(SSLParameters p, String algorithm) {
        p.setEndpointIdentificationAlgorithm(algorithm);
    }

    public static boolean getAllowFileAccess(ServiceWorkerWebSettings s) {
        return s.getAllowFileAccess();
    }
}
