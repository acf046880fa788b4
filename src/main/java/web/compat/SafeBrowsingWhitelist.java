/*
 * Sets the hosts that WebView Safe Browsing skips, passing the list and completion callback
 * straight through.
 */
package web.compat;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.ArrayList;

public final class SafeBrowsingWhitelist {
    public static void setSafeBrowsingWhitelist(ArrayList urls, ValueCallback callback) {
        WebView.setSafeBrowsingWhitelist(urls, callback);
    }
}
