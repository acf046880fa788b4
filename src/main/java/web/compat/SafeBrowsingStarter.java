/*
 * Starts WebView Safe Browsing for the given context, reporting the outcome to the callback.
 */
package web.compat;

import android.content.Context;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public final class SafeBrowsingStarter {
    public static void startSafeBrowsing(Context context, ValueCallback callback) {
        WebView.startSafeBrowsing(context, callback);
    }
}
