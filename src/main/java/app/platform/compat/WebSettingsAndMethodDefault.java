/*
 * Static wrappers for service worker file access and for asking whether a reflected method is a
 * default interface method.
 */
package app.platform.compat;

import android.webkit.ServiceWorkerWebSettings;

import java.lang.reflect.Method;

public final class WebSettingsAndMethodDefault {

    public static void setAllowFileAccess(ServiceWorkerWebSettings webSettings, boolean allow) {
        webSettings.setAllowFileAccess(allow);
    }

    public static boolean isDefaultMethod(Method method) {
        // Returns true only for a public, non-abstract instance method declared in an interface.
        return method.isDefault();
    }

}
