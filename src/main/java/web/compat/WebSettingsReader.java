/*
 * Provides getters for a service worker's cache mode, the WebSettings menu items disabled in
 * action mode, and the DISPLAY locale category constant.
 */
package web.compat;

import android.webkit.ServiceWorkerWebSettings;
import android.webkit.WebSettings;

import java.util.Locale;

public final class WebSettingsReader {
    public static int getCacheMode(ServiceWorkerWebSettings s) {
        return s.getCacheMode();
    }

    public static int getDisabledActionModeMenuItems(WebSettings s) {
        return s.getDisabledActionModeMenuItems();
    }

    public static Locale.Category getDisplayCategory() {
        return Locale.Category.DISPLAY;
    }
}
