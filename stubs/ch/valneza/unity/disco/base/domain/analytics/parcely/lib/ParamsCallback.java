// Stand-in for the Parse.ly tracker library the app bundles under parcely.lib (not in the project):
// receives the tracker's own parameters.
package ch.valneza.unity.disco.base.domain.analytics.parcely.lib;

import java.util.Map;

public interface ParamsCallback {
    void trackingParams(Map map);
}
