/*
 * Returns, via a static getter, the Uri of WebView's Safe Browsing privacy policy page.
 */
package web.compat;

import android.net.Uri;
import android.webkit.WebView;

public final class SafeBrowsingPolicy {
    public static Uri getSafeBrowsingPrivacyPolicyUrl() {
        return WebView.getSafeBrowsingPrivacyPolicyUrl();
    }
}
