/*
 * Static one-call helpers that reach the service worker controller, the FORMAT locale category,
 * crypto pattern values and keyboard shortcut callbacks.
 */
package app.platform.compat;

import android.media.MediaCodec;
import android.view.Menu;
import android.view.Window;
import android.webkit.ServiceWorkerController;

import java.util.List;
import java.util.Locale;

public final class PlatformApiFacade {

    public static ServiceWorkerController getServiceWorkerController() {
        return ServiceWorkerController.getInstance();
    }

    public static  Locale.Category getFormatCategory() {
        return Locale.Category.FORMAT;
    }

    public static void setPatternRange(MediaCodec.CryptoInfo.Pattern pattern, int encryptBlocks, int skipBlocks) {
        // For example, 1 and 9 mean one encrypted block followed by nine clear blocks, repeating.
        pattern.set(encryptBlocks, skipBlocks);
    }

    public static void provideKeyboardShortcuts(Window.Callback callback, List data, Menu menu, int deviceId) {
        callback.onProvideKeyboardShortcuts(data, menu, deviceId);
    }
}
