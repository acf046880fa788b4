// Stand-in for the Facebook SDK: keeps the user data set for advanced matching (no upload).
package com.facebook.appevents;

import java.util.HashMap;
import java.util.Map;

public final class InternalAppEventsLogger {
    public static final Map<String, String> internalUserData = new HashMap<>();

    public static void setInternalUserData(Map<String, String> userData) {
        synchronized (internalUserData) {
            internalUserData.putAll(userData);
        }
    }
}
