// Stand-in for Google Analytics' Tracker (play-services-analytics): the hit parameters it was made with.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    final Map<String, String> params = new HashMap<>();

    public String get(String key) {
        return params.get(key);
    }
}
