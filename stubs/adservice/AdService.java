// Stand-in for the ad server's SDK (not served): answers every ad request with "no ad"; only a
// test's own call may make it fill a slot.
package adservice;

import java.util.Map;

public final class AdService {
    public interface Listener {
        void onAdLoaded(Map<String, String> assets);

        void onAdFailed(String reason);
    }

    private static Map<String, String> fill;

    private AdService() {
    }

    /** For tests: the assets every later request is filled with; null answers "no ad" again. */
    public static void setFill(Map<String, String> assets) {
        fill = assets;
    }

    public static void requestAd(String adUnit, Listener listener) {
        if (fill == null) listener.onAdFailed("no ad");
        else listener.onAdLoaded(fill);
    }
}
