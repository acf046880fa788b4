// Stand-in for the Parse.ly tracker library the app bundles under parcely.lib (not in the project):
// records the events it is given, with their extra data, instead of sending them to Parse.ly.
package ch.valneza.unity.disco.base.domain.analytics.parcely.lib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ParselyTracker {
    public final List<String> events = new ArrayList<>();
    private final String siteUuid = UUID.randomUUID().toString();

    /** Hands the tracker's visitor id to the callback. */
    public void getTrackingParams(ParamsCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("parsely_site_uuid", siteUuid);
        callback.trackingParams(params);
    }

    public void trackPageview(String url, Map<?, ?> extraData) {
        events.add("pageview " + url + " " + extraData);
    }

    public void startEngagement(String url, Map<?, ?> extraData) {
        events.add("engagement " + url + " " + extraData);
    }

    public void stopEngagement() {
        events.add("engagement stopped");
    }

    public void trackPlay(String url, String videoId, Map<?, ?> extraData) {
        events.add("play " + url + " " + videoId + " " + extraData);
    }

    public void flushEventQueue() {
        events.add("flush");
    }
}
