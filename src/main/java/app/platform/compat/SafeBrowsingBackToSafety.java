/*
 * Tells a safe browsing response to go back to safety, passing report through unchanged.
 */
package app.platform.compat;

import android.webkit.SafeBrowsingResponse;

public final class SafeBrowsingBackToSafety {

    public static void backToSafety(SafeBrowsingResponse safeBrowsingResponse, boolean report) {
        safeBrowsingResponse.backToSafety(report);
    }
}
