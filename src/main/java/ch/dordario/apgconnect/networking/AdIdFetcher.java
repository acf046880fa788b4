/*
 * Both public calls go through fetch, which first checks for an advertising id provider and then
 * waits on the future from AdvertisingIdClient. A missing provider, a failure or an interrupt
 * gives null; getAdId turns that into the constant id and isAdTrackingDisabled into false.
 */
package ch.dordario.apgconnect.networking;

import android.content.Context;

import androidx.ads.identifier.AdvertisingIdClient;
import androidx.ads.identifier.AdvertisingIdInfo;

import ch.dordario.apgconnect.util.SdkLog;

import java.util.concurrent.ExecutionException;

/**
 * Reads the advertising id through androidx.ads; it blocks, so call it off the main thread.
 * Without a provider the id is all zeros and ad tracking counts as not disabled.
 */
public class AdIdFetcher {

    public final Context context;

    public AdIdFetcher(Context context) {
        this.context = context;
    }

    public String getAdId() {
        AdvertisingIdInfo info = fetch(context);
        return info != null ? info.getId() : "00000000-0000-0000-0000-000000000000";
    }

    public static boolean isAdTrackingDisabled(Context context) {
        AdvertisingIdInfo info = fetch(context);
        // True only when a provider answered and its limit-ad-tracking flag is set.
        return info != null && info.isLimitAdTrackingEnabled();
    }

    /**
     * Each call queries the provider anew; nothing is cached between calls.
     */
    private static AdvertisingIdInfo fetch(Context context) {
        if (!AdvertisingIdClient.isAdvertisingIdProviderAvailable(context)) {
            return null;
        }
        try {
            // get() blocks the calling thread until the provider answers.
            return AdvertisingIdClient.getAdvertisingIdInfo(context).get();
        } catch (ExecutionException | InterruptedException e) {
            // Failures are only logged, and callers see the same null as with no provider.
            SdkLog.logException(SdkLog.LogCategory.SYSTEM, "Advertising id unavailable", e);
            return null;
        }
    }
}
