// Stand-in for androidx.ads:ads-identifier's AdvertisingIdClient (not served): this machine has no
// advertising id provider; only a test's own call sets one.
package androidx.ads.identifier;

import android.content.Context;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class AdvertisingIdClient {

    private static AdvertisingIdInfo provided;

    private AdvertisingIdClient() {
    }

    /** For tests: the info a provider answers with; null for no provider. */
    public static void setProvidedInfo(AdvertisingIdInfo info) {
        provided = info;
    }

    /**
     * Ignores the context and answers only from setProvidedInfo; the library looks for installed
     * provider apps.
     */
    public static boolean isAdvertisingIdProviderAvailable(Context context) {
        return provided != null;
    }

    public static ListenableFuture<AdvertisingIdInfo> getAdvertisingIdInfo(Context context) {
        return provided != null ? Futures.immediateFuture(provided)
                : Futures.immediateFailedFuture(new IllegalStateException("No advertising id provider"));
    }
}
