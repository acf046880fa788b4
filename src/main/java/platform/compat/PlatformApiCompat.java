/*
 * Static wrappers that each call a single Android framework method on location, broadcast service
 * info, precomputed text, views or WebView. Each call needs a platform version that has that
 * method, so callers must check the version first.
 */
package platform.compat;

import android.location.LocationManager;
import android.telephony.mbms.ServiceInfo;
import android.text.PrecomputedText;
import android.view.View;
import android.webkit.WebView;

import app.compat.UnhandledKeyEventAdapter;

import java.util.Set;

public final class PlatformApiCompat {

    public static String getGnssHardwareModelName(LocationManager locationManager) {
        return locationManager.getGnssHardwareModelName();
    }

    public static Set getNamedContentLocales(ServiceInfo info) {
        return info.getNamedContentLocales();
    }

    public static void removeSpan(PrecomputedText text, Object span) {
        text.removeSpan(span);
    }

    public static void addUnhandledKeyEventListener(View view, UnhandledKeyEventAdapter listener) {
        // The adapter type has to implement View.OnUnhandledKeyEventListener for this call to
        // compile.
        view.addOnUnhandledKeyEventListener(listener);
    }

    /**
     * WebView requires the suffix to be set before any WebView is created in the process.
     */
    public static void setWebViewDataDirectorySuffix(String suffix) {
        WebView.setDataDirectorySuffix(suffix);
    }

}
