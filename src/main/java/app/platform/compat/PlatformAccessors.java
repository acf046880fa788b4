/*
 * Static one-call wrappers for service worker settings, per-category default locales, Optional
 * creation and MediaCodec crypto patterns.
 */
package app.platform.compat;

import android.media.MediaCodec;
import android.webkit.ServiceWorkerController;
import android.webkit.ServiceWorkerWebSettings;

import java.util.Locale;
import java.util.Optional;

public final class PlatformAccessors {

    public static ServiceWorkerWebSettings getServiceWorkerSettings(ServiceWorkerController controller) {
        return controller.getServiceWorkerWebSettings();
    }

    public static Locale getLocaleForCategory(Locale.Category category) {
        return Locale.getDefault(category);
    }

    public static Optional optionalOf(Object value) {
        // A null value gives an empty Optional instead of throwing.
        return Optional.ofNullable(value);
    }

    public static void setCryptoPattern(MediaCodec.CryptoInfo info, MediaCodec.CryptoInfo.Pattern pattern) {
        info.setPattern(pattern);
    }
}
