/*
 * Makes a safe browsing response show its interstitial, passing allowReporting through unchanged.
 */
package app.platform.compat;

import android.webkit.SafeBrowsingResponse;

public final class SafeBrowsingInterstitial {

    public static void showInterstitial(SafeBrowsingResponse safeBrowsingResponse, boolean allowReporting) {
        safeBrowsingResponse.showInterstitial(allowReporting);
    }
}
