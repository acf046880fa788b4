/*
 * Lets a safe browsing response proceed, passing the report flag through unchanged.
 */
package app.platform.compat;

import android.webkit.SafeBrowsingResponse;

public final class SafeBrowsingProceed {

    public static void proceed(SafeBrowsingResponse safeBrowsingResponse, boolean report) {
        safeBrowsingResponse.proceed(report);
    }
}
